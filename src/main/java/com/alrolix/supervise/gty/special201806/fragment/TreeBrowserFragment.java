/*
 * Browses a tree one level at a time: a TreeBuilder builds the current node's children on a
 * background task, and a ListView shows them. Tapping a node that can have children makes it the
 * current node and reloads the list. Tapping any other node is handed to the click listener. A
 * back press climbs to the parent until the root is reached. The current node, the root and the
 * list adapter are shared state that navigation, loading and rendering all read and replace. A
 * root node and a builder must be set before the view is created, since onViewCreated starts the
 * first load.
 */
package com.alrolix.supervise.gty.special201806.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.tree.ITreeNode;
import com.fenrito.android.platform.util.tree.TreeBuilder;
import com.fenrito.android.platform.util.tree.TreeNodeAdapter;
import com.alrolix.supervise.gty.special201806.utils.ImageHelper;
import com.fenrito.android.platform.UniversalAsyncTask;
import com.fenrito.android.platform.util.FileUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;
import java.util.Map;

/**
 * 树浏览面板，通过树结构构造器（TreeBuilder）按需构建当前节点的子节点并以列表展示，
 * 点击可展开的节点进入下一级，返回时回到父节点
 */
public class TreeBrowserFragment<T extends ITreeNode> extends BaseFragment
                        implements AdapterView.OnItemClickListener{

    ListView mListView;
    /**
     * Created on the first render and reused for every later level; null until data first arrives.
     */
    UniversalAdapter<ITreeNode> mListAdapter=null;
    private TreeBuilder<T> mTreeBuilder;
    private TreeNodeAdapter mTreeNodeAdaper;
    private ITreeNode mRootNode=null;
    /**
     * Node whose children are on screen; it moves down on item clicks and up on back presses,
     * starting at the root.
     */
    private ITreeNode mCurNode;
    /**
     * Stays -1 until onCreate sets the item layout, so the adapter must not be built before
     * onCreate.
     */
    private int mListItemLayoutId=-1;
    /**
     * onCreate replaces this with a DefaultNodeFilter, so a filter set before onCreate is lost.
     */
    private INodeFilter mNodeFilter;
    private IOnNodeClickListener mNodeClickListener;

    public interface INodeFilter{
         /**
          * Returns whether node counts as a match for the search text content.
          */
         boolean matche(ITreeNode node,String content);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListItemLayoutId = R.layout.list_item_file;
        mNodeFilter = new DefaultNodeFilter();
    }

    /**
     * Setting both fields restarts browsing from the root.
     */
    public void setRootNode(ITreeNode rootNode) {
        this.mRootNode = rootNode;
        this.mCurNode = rootNode;
    }

    /**
     * 设置树节点父节点列名，并以当前节点类型初始化树结构构造器
     * 注意：为非递归模式，每次只构建一级子节点
     */
    public void setParentIdColName(String parentIdColName) {
        // The builder has no node adapter and reads parent links through the given column. The
        // unchecked cast takes the runtime class of mCurNode as T, so setRootNode must be called
        // first or this fails on a null node.
        this.mTreeBuilder = new TreeBuilder<>(null,parentIdColName);
        mTreeBuilder.initDaoAndTableId((Class<T>) this.mCurNode.getClass());
        // With recursion off, each buildChildNodes call fills only one level, and
        // loadNodeChildsList relies on this to build levels only as they are opened.
        mTreeBuilder.setAutoRecursive(false);
    }

    public void setNodeClickListener(IOnNodeClickListener listener){
        this.mNodeClickListener = listener;
    }
    public void setNodeFilter(INodeFilter nodeFilter){
        this.mNodeFilter = nodeFilter;
    }

    public void setTreeBuildAdapter(TreeNodeAdapter nodeAdapter){
        this.mTreeNodeAdaper = nodeAdapter;
        // Replaces any builder made by setParentIdColName; whichever of the two setters runs last
        // decides how children are built.
        this.mTreeBuilder = new TreeBuilder<>(this.mTreeNodeAdaper);
    }

    public UniversalAdapter<ITreeNode> getListAdapter() {
        return mListAdapter;
    }

    /**
     * 树节点列表适配器，用来绑定节点的图标和名称
     */
    public class TreeBrowserAdapter extends UniversalAdapter<ITreeNode>{

        public TreeBrowserAdapter(Context context, List<ITreeNode> datas, int layoutId) {
            super(context, datas, layoutId);
        }

        public TreeBrowserAdapter(Context context) {
            super(context);
        }

        @Override
        public void bindViewsData(int position, View convertView, ITreeNode nodeData) {
            ImageView fileIcon = convertView.findViewById(R.id.file_icon);
            TextView fileTv = convertView.findViewById(R.id.file_name);
            CheckBox fileCheckBox = convertView.findViewById(R.id.file_check_status);
            // The check box is hidden and reset to unchecked and unclickable on every bind, so
            // browsing shows no selection state.
            fileCheckBox.setVisibility(View.GONE);
            int icon = FileUtils.getFileIconId(getContext(),nodeData.getName());
            // Any name for which getFileIconId returns the unknown icon is shown with the pack
            // icon instead.
            if (icon!= R.mipmap.file_icon_unknown){
                ImageHelper.loadResourceBitmap(getContext().getResources(),icon,fileIcon);
            }else{
                ImageHelper.loadResourceBitmap(getContext().getResources(),
                        R.mipmap.file_icon_pack,fileIcon);
            }
            fileTv.setText(nodeData.getName());
            fileCheckBox.setChecked(false);
            fileCheckBox.setClickable(false);
        }

        @Override
        public Map<String, Object> getMapData(int position) {
            return null;
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tree_browser,container,false);
        mListView = ViewUtils.findViewAutoConvert(view,R.id.tree_listview);
        // Clicks are wired here, but the adapter is attached only by the first renderListWithData
        // call.
        mListView.setOnItemClickListener(this);

        return view;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts loading the current node's children, which needs mCurNode and the builder set
        // beforehand.
        loadNodeChildsList();
    }

    public void loadNodeChildsList(){
        final UniversalAsyncTask asycTask = new UniversalAsyncTask(getActivity(),"正在搜索文件...") {
            @Override
            protected Object doInBackground(Object... params) {
                // After the first build the node's child list is kept and returned directly, so
                // revisiting a level triggers no new build.
                if (mCurNode.childEnable() && mCurNode.getChilds()==null){
                    //懒加载：第一次进入节点时才构建其子节点
                    mTreeBuilder.buildChildNodes(mCurNode);
                }
                // This may be null for a node without children; onPostExecute then skips rendering
                // and the previous list stays on screen.
                return mCurNode.getChilds();
            }

            @Override
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                if (result != null){
                    renderListWithData((List<ITreeNode>) result);
                }
            }
        };

        // The string argument is not read by doInBackground.
        asycTask.execute("");
    }

    /**
     * 渲染UI列表，如果adapter没创建好则先创建，
     * 否则更新适配器数据
     */
    public void renderListWithData(List<ITreeNode> list){
        // Any exception while rendering is only printed, and the list keeps what it showed before.
        try{
            if (this.mListAdapter==null){
                this.mListAdapter = new TreeBrowserAdapter(getActivity(),null,mListItemLayoutId);
                mListView.setAdapter((TreeBrowserAdapter)mListAdapter);
                mListAdapter.setData(list);
            }else{
                this.mListAdapter.clearData();
                mListAdapter.addData(list);
                mListAdapter.notifyDataSetChanged();
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 返回时，若当前不是根节点，则回到当前节点的父节点进行展示
     */
    private boolean backStack(){
        // Root detection relies on equals. At the root, false is returned and the back press is
        // left to the caller. Example: root → A → B; the first back shows A's children, the second
        // shows the root's children, and the third returns false.
        if (this.mCurNode.equals(this.mRootNode)) {
            return false;
        }

        this.mCurNode = this.mCurNode.getParent();
        // The parent's children were built on the way down, so this reload returns the cached
        // list.
        loadNodeChildsList();

        return true;
    }

    @Override
    public boolean onBackPress() {
        return backStack();
    }

    public static class DefaultNodeFilter implements INodeFilter{
        @Override
        public boolean matche(ITreeNode node, String content) {
            // Does a case-sensitive substring test on the node name; empty content matches every
            // node. For example, the name "report.pdf" with content "port" matches.
            return node.getName().contains(content);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ITreeNode targetNode = this.mListAdapter.getItem(position);
        // Expandable nodes are navigated into and never reach the listener; other nodes are
        // reported with their position in the current level's list.
        if (targetNode.childEnable()){
            this.mCurNode =  targetNode;
            loadNodeChildsList();
        }else{
            if (mNodeClickListener!=null){
                this.mNodeClickListener.onNodeClick(targetNode,position);
            }
        }
    }

    public interface IOnNodeClickListener{
        void onNodeClick(ITreeNode node,int position);
    }
}
