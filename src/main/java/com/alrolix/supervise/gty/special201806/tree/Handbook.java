/*
 * Represents one handbook entry, a folder or a file, as a database row, as a JSON object and as a
 * node of an in-memory tree. Persisted fields map to table columns, while the parent and child
 * links are transient and filled only as the tree is built through addChild. The view type,
 * decided by SFWJ, sets whether a node may have children, and getLevel and iterator walk the links
 * to indent and log the tree.
 */
package com.alrolix.supervise.gty.special201806.tree;

import android.util.Log;

import com.fenrito.android.platform.util.tree.ITreeNode;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 环保手册的一项：目录或文件，表 T_ZFPT_HBSC 的行（QUERY_MANUAL_DATA 同步下载），以 XH 为主键。
 * 按上级目录 SJWJJXH 组成树，根节点的 XH 为 "ROOT"；文件用 XH 下载（DOWNLOAD_MANUAL_FILE）
 */
@Table(name = "T_ZFPT_HBSC")
public class Handbook implements ITreeNode {

    /**
     * 视图类型：目录
     */
    public static final int VIEW_TYPE_FOLDER = 1;
    /**
     * 视图类型：文件
     */
    public static final int VIEW_TYPE_FILE = 0;

    /**
     * Primary key, also used as the tree id, so setTreeId overwrites it.
     */
    @Column(name = "XH", isId = true)
    @SerializedName("XH")
    private String xh;

    /**
     * 上级目录的 XH
     */
    @Column(name = "SJWJJXH")
    @SerializedName("SJWJJXH")
    private String sjwjjxh;

    /**
     * 名称
     */
    @Column(name = "WJMC")
    @SerializedName("WJMC")
    private String wjmc;

    /**
     * 文件后缀名，含点，如 ".pdf"；目录为空
     */
    @Column(name = "WJHZM")
    @SerializedName("WJHZM")
    private String wjhzm;

    /**
     * 是否文件，"1"为文件，其他为目录
     */
    @Column(name = "SFWJ")
    @SerializedName("SFWJ")
    private String sfwj;

    /**
     * 修改时间
     */
    @Column(name = "XGSJ")
    @SerializedName("XGSJ")
    private String xgsj;

    /**
     * 树中的上级节点与已构建的下级节点，不存库；下级节点未构建时为 null
     */
    private transient ITreeNode parent;
    private transient List<ITreeNode> childs;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getWjmc() {
        return wjmc;
    }

    public void setWjmc(String wjmc) {
        this.wjmc = wjmc;
    }

    public String getWjhzm() {
        return wjhzm;
    }

    /**
     * @return {@link #VIEW_TYPE_FILE} 文件，{@link #VIEW_TYPE_FOLDER} 目录
     */
    public int getViewType() {
        // Only the exact string "1" marks a file; null or any other value gives a folder.
        return "1".equals(sfwj) ? VIEW_TYPE_FILE : VIEW_TYPE_FOLDER;
    }

    @Override
    public void addChild(ITreeNode node) {
        // Created lazily, so a node that never had a child added returns null from getChilds and
        // getChildren.
        if (childs == null) {
            childs = new ArrayList<>();
        }
        childs.add(node);
        // Keeps the link two-way so that the child's getLevel counts this node.
        node.setParent(this);
    }

    @Override
    public void setTreeId(String treeId) {
        this.xh = treeId;
    }

    @Override
    public void setParent(ITreeNode node) {
        this.parent = node;
    }

    @Override
    public String getTreeId() {
        return xh;
    }

    /**
     * @return 显示名：文件为名称加后缀名（名称已带后缀时不重复），目录为名称
     */
    @Override
    public String getName() {
        // Example: name "report.PDF" with suffix ".pdf" stays as is because the check ignores
        // case; name "report" becomes "report.pdf"; a null name gives just the suffix.
        String name = wjmc == null ? "" : wjmc;
        if (wjhzm != null && !name.toLowerCase(Locale.ROOT).endsWith(wjhzm.toLowerCase(Locale.ROOT))) {
            name += wjhzm;
        }
        return name;
    }

    @Override
    public void setName(String name) {
        this.wjmc = name;
    }

    /**
     * 把本节点及已构建的下级节点按层级缩进输出到日志（深度优先）
     */
    @Override
    public void iterator() {
        StringBuilder indent = new StringBuilder();
        // Two spaces per level, so a node two levels below the root is indented by four spaces.
        for (int i = getLevel(); i > 0; i--) {
            indent.append("  ");
        }
        Log.d("Handbook", indent + getName());
        if (childs != null) {
            for (ITreeNode child : childs) {
                child.iterator();
            }
        }
    }

    @Override
    public void removeChild(ITreeNode node) {
        // The parent link is cleared only when the node was actually in the list.
        if (childs != null && childs.remove(node)) {
            node.setParent(null);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends ITreeNode> E getParent() {
        // Unchecked cast: the caller chooses E, and a mismatch shows up as ClassCastException
        // where the result is used.
        return (E) parent;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <E extends ITreeNode> List<E> getChilds() {
        return (List<E>) childs;
    }

    /**
     * 目录可以有下级节点，文件没有
     */
    @Override
    public boolean childEnable() {
        return getViewType() == VIEW_TYPE_FOLDER;
    }

    @Override
    public List<ITreeNode> getChildren() {
        return childs;
    }

    /**
     * @return 在树中的层级，已构建树的根为 0
     */
    @Override
    public int getLevel() {
        int level = 0;
        ITreeNode node = parent;
        // Counts ancestors; for example a child of a child of the root returns 2.
        while (node != null) {
            level++;
            node = node.getParent();
        }
        return level;
    }
}
