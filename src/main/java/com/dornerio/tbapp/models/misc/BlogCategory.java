package com.dornerio.tbapp.models.misc;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A blog category (a term of the blog). The API sends all categories flat, keyed by id, each naming
 * its parent; createTreeFromMap turns that into the top categories with their children. isChecked
 * and isExpanded are the filter screens' state.
 */
public class BlogCategory implements Cloneable {
    public String id;
    public String ttid;
    public String name;
    public String parent;
    public ArrayList<BlogCategory> children = new ArrayList<>();

    public boolean isChecked;
    public boolean isExpanded;

    public void setNewChildren(ArrayList<BlogCategory> children) {
        this.children = children;
    }

    public void addChild(BlogCategory child) {
        if (children == null) children = new ArrayList<>();
        children.add(child);
    }

    /** A copy that shares nothing mutable with this category but its children list. */
    @Override
    public BlogCategory clone() {
        try {
            return (BlogCategory) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Links each category to its parent and returns the categories without a (known) parent, in
     * the map's order.
     */
    public static List<BlogCategory> createTreeFromMap(Map<String, BlogCategory> categories) {
        List<BlogCategory> roots = new ArrayList<>();
        if (categories == null) return roots;
        for (Map.Entry<String, BlogCategory> entry : categories.entrySet()) {
            BlogCategory category = entry.getValue();
            if (category == null) continue;
            if (category.id == null) category.id = entry.getKey();
            category.children = new ArrayList<>();
        }
        for (BlogCategory category : categories.values()) {
            if (category == null) continue;
            BlogCategory parent = category.parent == null ? null : categories.get(category.parent);
            if (parent == null || parent == category) {
                roots.add(category);
            } else {
                parent.addChild(category);
            }
        }
        return roots;
    }
}
