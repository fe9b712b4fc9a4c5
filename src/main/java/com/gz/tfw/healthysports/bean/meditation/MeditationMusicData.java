/*
 * One node of a two-level tree: the same type serves for a category and for each course in its
 * child list. Code that walks the tree must therefore allow child to be null.
 */
package com.gz.tfw.healthysports.bean.meditation;

import java.io.Serializable;
import java.util.List;

/**
 * A meditation category, or a course inside one (its child list).
 */
public class MeditationMusicData implements Serializable {
    private int id;
    private String name;
    private String coverPicture;
    private List<MeditationMusicData> child;
    /**
     * select is a UI flag that is false by default. Because the class is Serializable, the flag
     * and the whole child list travel with the object when it is passed as an extra.
     */
    private boolean select;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getCoverPicture() { return coverPicture; }
    public void setCoverPicture(String coverPicture) { this.coverPicture = coverPicture; }
    public List<MeditationMusicData> getChild() { return child; }
    public void setChild(List<MeditationMusicData> child) { this.child = child; }
    public boolean isSelect() { return select; }
    public void setSelect(boolean select) { this.select = select; }
}
