/*
 * Keeps one last-in-first-out stack of detached views per view type for reuse. Type indices must
 * lie in 0..viewTypeCount-1 or the array access throws.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.view.View;

import java.util.EmptyStackException;
import java.util.Stack;

public class Recycler {
    //每种视图类型一个回收栈
    private Stack<View>[] views;

    public Recycler(int viewTypeCount){
        views = new Stack[viewTypeCount];
        for(int type=0;type<viewTypeCount;type++){
            views[type]=new Stack<>();
        }
    }

    //add views to the recycler
    public void addRecycledView(View view,int viewType){
        views[viewType].push(view);
    }

    //get views from the recycler
    public View getRecycledView(int viewType){
        try {
            // An empty stack yields null, telling the caller to create a new view.
            return views[viewType].pop();
        }catch (EmptyStackException e){
            return null;
        }

    }

}
