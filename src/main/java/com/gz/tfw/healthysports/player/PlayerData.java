/*
 * Groups one category's name with its tracks. list holds PlayerList entries and is null until
 * parsed or set.
 */
package com.gz.tfw.healthysports.player;

import java.util.List;

/**
 * One music category and its tracks.
 */
public class PlayerData {
    private String name;
    private List<PlayerList> list;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public List<PlayerList> getList() { return list; }
    public void setList(List<PlayerList> list) { this.list = list; }
}
