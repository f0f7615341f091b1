package com.fenrito.android.platform.util.tree;

import com.fenrito.android.platform.db.SQLiteDao;

import java.util.List;

/**
 * 树节点适配器：由子类决定如何从数据库读出根节点和某个节点的子节点（例如用
 * {@link SQLiteDao#getListValue(String)} 查询后转换为节点），{@link TreeBuilder} 用它来构造树。
 */
public abstract class TreeNodeAdapter {
    /**
     * 是否一次性递归构造整棵树，由 TreeBuilder 设置
     */
    private boolean autoRecursive;

    public void setAutoRecursive(boolean autoRecursive) {
        this.autoRecursive = autoRecursive;
    }

    public boolean isAutoRecursive() {
        return autoRecursive;
    }

    /**
     * 读出 id 为 rootId 的根节点，没有时返回 null
     */
    public abstract ITreeNode getRootNode(SQLiteDao dao, Object rootId);

    /**
     * 读出 parent 的直接子节点，没有时返回 null 或空列表
     */
    public abstract List getChildNodes(SQLiteDao dao, ITreeNode parent);
}
