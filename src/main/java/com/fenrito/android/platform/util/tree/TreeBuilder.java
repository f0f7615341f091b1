/*
 * Builds an in-memory tree of database entities of type T through the xUtils DAO. buildTree looks
 * up the table and its id column, fetches the root whose id equals rootNodeIdValue, then attaches
 * children through addChild. Children come from a TreeNodeAdapter when one is set, otherwise from
 * rows whose pidColName column matches the parent's id. With autoRecursive, the root lookup also
 * loads every row once and children are matched in memory; otherwise each call queries and
 * attaches one level, and buildChildNodes extends a node later. Exceptions are printed and
 * swallowed, leaving a partial or null tree.
 */
package com.fenrito.android.platform.util.tree;

import android.text.TextUtils;

import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.db.SQLiteDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xutils.db.Selector;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.db.table.ColumnEntity;
import org.xutils.db.table.TableEntity;

/**
 * 树形生成器
 *
 */
public class TreeBuilder<T extends ITreeNode> {
    /**
     * Root of the last tree built; stays null when no root row is found, and clear() resets it.
     */
    private T mTree;

    /**
     * When set, supplies the root and every child list in place of the built-in queries.
     */
    private TreeNodeAdapter mAdapter;

    /**
     * 主键
     */
    ColumnEntity mId;
    /**
     * 父ID
     */
    private String pidColName;
    /**
     * 条件构造器
     */
    private WhereBuilder whereBuilder;
    /**
     * 少量级树的所有节点
     */
    private List<T> allNodes;
    /**
     * 是否一次性把所有树级递归嵌套，如果为true则把所有节点都查询出来
     */
    private boolean autoRecursive;
    /**
     * 根节点的查询ID
     */
    private Object rootNodeIdValue;

    /**
     * Obtained from DbHelper in initDaoAndTableId; closeBuild closes it only when autoRecursive is
     * false.
     */
    SQLiteDao dao;
    /**
     * Table metadata for T, read in getChildNodes to find the parent-id column for in-memory
     * matching.
     */
    TableEntity table;

    Class<T> classOfT;

    /**
     * 初始化树形构造器
     *
     * @param rootNodeIdValue
     * @param pidColName
     */
    public TreeBuilder(String rootNodeIdValue, String pidColName) {
        // autoRecursive stays false here, so buildTree attaches only the root's direct children
        // unless setAutoRecursive(true) is called first.
        this.allNodes = null;
        this.rootNodeIdValue = rootNodeIdValue;
        this.pidColName = pidColName;
        this.dao = null;
        this.table = null;
        this.mId = null;
    }

    /**
     * @param adapter
     */
    public TreeBuilder(TreeNodeAdapter adapter) {
        // rootNodeIdValue is not set by this constructor, so the adapter receives null unless
        // setRootNodeIdValue is called before buildTree.
        this.allNodes = null;
        this.dao = null;
        this.table = null;
        this.mId = null;
        this.mAdapter = adapter;
        autoRecursive = true;
        mAdapter.setAutoRecursive(autoRecursive);
    }

    /**
     * initDaoAndTableId fills mId from the table only while it is null, so this must be called
     * before buildTree to take effect.
     */
    public void setExplicitId(ColumnEntity explicitId) {
        this.mId = explicitId;
    }

    public boolean isAutoRecursive() {
        return autoRecursive;
    }

    public void setAutoRecursive(boolean autoRecursive) {
        // Keeps the adapter's mode in step with the builder's, since both decide how deep children
        // are loaded.
        this.autoRecursive = autoRecursive;
        if (mAdapter != null)
            mAdapter.setAutoRecursive(autoRecursive);
    }

    public String getPidColName() {
        return pidColName;
    }

    public void setPidColName(String pidColName) {
        this.pidColName = pidColName;
    }

    public Object getRootNodeIdValue() {
        return rootNodeIdValue;
    }

    public void setRootNodeIdValue(Object rootNodeIdValue) {
        this.rootNodeIdValue = rootNodeIdValue;
    }

    public WhereBuilder getWhereBuilder() {
        return whereBuilder;
    }

    public void setWhereBuilder(WhereBuilder whereBuilder) {
        this.whereBuilder = whereBuilder;
    }

    /**
     * 获得树形
     *
     * @return
     */
    public T getTree() {
        return mTree;
    }

    /**
     * 构造树形
     */
    public void buildTree(Class<T> classOfT) {
        // Stored so that buildChildNodes can later reuse the same entity class.
        this.classOfT = classOfT;
        initDaoAndTableId(classOfT);


        // Nothing is built when the id column is missing or has no name.
        if (mId != null && !TextUtils.isEmpty(mId.getName())) {

            try {
                ITreeNode root = null;
                if (mAdapter == null)
                    root = this.getRootNode(this.dao, classOfT);
                else
                    root = mAdapter.getRootNode(this.dao, rootNodeIdValue);

                // Unchecked cast: the adapter's root must really be a T, or later use of getTree
                // fails with a ClassCastException.
                mTree = (T) root;

                // No matching root leaves mTree null and attaches nothing.
                if (mTree == null)
                    return;
                recursiveNode(root, classOfT);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * If the DAO or table lookup throws, mId stays null and buildTree silently builds nothing.
     */
    public void initDaoAndTableId(Class<T> classOfT) {
        try {
            if (this.classOfT == null) {
                this.classOfT = classOfT;
            }

            dao = DbHelper.getDao();
            table = dao.getTable(classOfT);
            if (mId == null)
                mId = table.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得树形的根节点
     *
     * @param dao
     * @return
     */
    private T getRootNode(SQLiteDao dao, Class<T> classOfT) {
        // 取得顶层节点
        T res = null;

        try {
            org.xutils.db.Selector selector = dao.selector(classOfT);
            // The root is the row whose id column equals rootNodeIdValue, further narrowed by
            // whereBuilder when one is set.
            selector.where(mId.getName(), "=", rootNodeIdValue);

            if (whereBuilder != null)
                selector.and(whereBuilder);


            res = (T) selector.findFirst();


            // The second query keeps only whereBuilder, not the root id filter, so allNodes holds
            // every matching row in the table, not just the root's descendants.
            if (autoRecursive) {
                selector = dao.selector(classOfT);
                if (whereBuilder != null)
                    selector.where(whereBuilder);

                allNodes = selector.findAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 递归子节点
     *
     * @param parent
     * @return
     */
    private void recursiveNode(ITreeNode parent, Class<T> classOfT) {
        List nodes = null;
        // A node that reports childEnable false ends the descent at that branch.
        if (!parent.childEnable())
            return;

        try {
            if (mAdapter == null)
                nodes = this.getChildNodes(parent, classOfT);
            else
                nodes = mAdapter.getChildNodes(this.dao, parent);
            if (nodes != null && nodes.size() > 0) {
                for (ITreeNode node : (List<ITreeNode>) nodes) {
                    // Each child is attached first; it is descended into only when autoRecursive,
                    // so otherwise exactly one level is added per call.
                    parent.addChild(node);
                    if (autoRecursive) {
                        recursiveNode(node, classOfT);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private List<T> getChildNodes(ITreeNode node, Class<T> classOfT) {

        List<T> secces = null;
        try {
            // The thrown exception is caught below, so a missing pidColName makes this return null
            // and the parent gets no children.
            if (TextUtils.isEmpty(pidColName))
                throw new Exception("必须设置父ID的字段名");

            // The parent's id is read through the id column accessor, so it works for any T
            // without knowing its field.
            Object id = mId.getColumnValue(node);

            if (autoRecursive && allNodes != null) {
                secces = new ArrayList<T>();

                Map<String, ColumnEntity> mapField = table.getColumnMap();
                ColumnEntity pid = mapField.get(pidColName);

                for (T n : allNodes) {
                    // Ids are compared as strings, so a parent id of Integer 5 matches a parent-id
                    // value of "5" or 5L, as all give "5".
                    if (String.valueOf(id).equals(String.valueOf(pid.getColumnValue(n)))) {
                        secces.add(n);
                    }
                }

            } else {
                // Per-level query, used when autoRecursive is off or the bulk load left allNodes
                // null.
                org.xutils.db.Selector selector = dao.selector(classOfT);
                selector.where(pidColName, "=", id);

                if (whereBuilder != null)
                    selector.and(whereBuilder);

                secces = selector.findAll();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return secces;
    }

    /**
     * 生成子节点树
     *
     * @param node
     */
    public void buildChildNodes(ITreeNode node) {
        // Relies on buildTree having set classOfT, dao and mId; with autoRecursive off this is how
        // deeper levels are loaded on demand.
        recursiveNode(node, classOfT);
    }

    public void closeBuild() {
        if (!autoRecursive)
            try {
                dao.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * 释放资源
     */
    public void clear() {
        // Only the tree and cached rows are dropped; dao, id column and settings remain, so
        // buildTree can run again.
        mTree = null;

        if (allNodes != null)
            allNodes.clear();
    }

    public static void main(String[] args) {

    }
}
