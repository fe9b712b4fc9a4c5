package com.gz.tfw.healthysports.bean;

/**
 * One robot action, shown by its name.
 */
public class RobotActionBean {
    private String name;

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
