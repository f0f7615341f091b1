/*
 * Contract for entities built into a tree: each node exposes a string id, a name and a level,
 * links to its parent and children, and reports through childEnable whether children may be
 * attached.
 */
package com.fenrito.android.platform.util.tree;

import java.util.List;

/**
 * 树结构对象接口，需要使用树结构的实体对象必须实现这个接口
 */
public interface ITreeNode {
    void addChild(ITreeNode node);

    void setTreeId(String treeId);

    void setParent(ITreeNode node);

    String getTreeId();

    String getName();

    void setName(String name);

    void iterator();

    void removeChild(ITreeNode node);

    <E extends ITreeNode> E getParent();

    <E extends ITreeNode> List<E> getChilds();

    boolean childEnable();

    List<ITreeNode> getChildren();

    int getLevel();
}
