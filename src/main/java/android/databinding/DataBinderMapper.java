/*
 * Maps layout identifiers to generated binding classes for ten layouts. getLayoutId turns a root
 * view tag string into a layout resource id, getDataBinder turns a layout id plus a root view into
 * the matching binding by calling that binding's static bind, and convertBrIdToString turns a
 * numeric binding field id into its name. Unknown input gives 0 from getLayoutId and null from the
 * other lookups, so callers must read those values as "no binding here".
 */
package android.databinding;

import android.view.View;

import com.alrolix.supervise.gty.special201806.databinding.ActivityAllListBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityMapBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityMessageBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityMsgDetailBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityNearbyListBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityNewsListBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkDetailBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkListBinding;
import com.alrolix.supervise.gty.special201806.databinding.ActivityPwxkMainBinding;
import com.alrolix.supervise.gty.special201806.databinding.LayoutMapInfoBinding;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;

  public DataBinderMapper() {
  }

  /**
   * Each case hands the root view and the optional component to the binding class generated for
   * that layout; the case list must stay in step with the tags accepted by getLayoutId, or a tag
   * would resolve to an id that has no binding here.
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
                case com.alrolix.supervise.gty.special201806.R.layout.activity_all_list:
                    return ActivityAllListBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_map:
                    return ActivityMapBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_message:
                    return ActivityMessageBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_msg_detail:
                    return ActivityMsgDetailBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_nearby_list:
                    return ActivityNearbyListBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_news_list:
                    return ActivityNewsListBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_detail:
                    return ActivityPwxkDetailBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_list:
                    return ActivityPwxkListBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_main:
                    return ActivityPwxkMainBinding.bind(view, bindingComponent);
                case com.alrolix.supervise.gty.special201806.R.layout.layout_map_info:
                    return LayoutMapInfoBinding.bind(view, bindingComponent);
        }
    // Reached for any layout id not listed above, including the 0 that getLayoutId returns for an
    // unknown tag.
    return null;
  }

  /**
   * Overload for a binding built from several root views; every call returns null, whatever the
   * array or layout id.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
      return null;
  }

  /**
   * Resolves a tag of the form layout/<name>_0 to its layout resource id, e.g.
   * "layout/activity_map_0" gives R.layout.activity_map; a null tag, an unlisted name or another
   * suffix such as _1 gives 0.
   */
  int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Switching on the hash narrows the search to one candidate; the equals check inside each
        // case is still needed because different strings can share a hash value, and a tag that
        // merely collides must fall through to 0.
        final int code = tag.hashCode();
        switch(code) {
            case -1904670517: {
                if(tag.equals("layout/activity_msg_detail_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_msg_detail;
                }
                break;
            }
            case -1648892318: {
                if(tag.equals("layout/activity_map_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_map;
                }
                break;
            }
            case -67825715: {
                if(tag.equals("layout/activity_message_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_message;
                }
                break;
            }
            case 68380169: {
                if(tag.equals("layout/activity_pwxk_list_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_list;
                }
                break;
            }
            case 89317476: {
                if(tag.equals("layout/activity_pwxk_main_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_main;
                }
                break;
            }
            case 411032036: {
                if(tag.equals("layout/activity_nearby_list_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_nearby_list;
                }
                break;
            }
            case 920517112: {
                if(tag.equals("layout/activity_all_list_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_all_list;
                }
                break;
            }
            case 987645564: {
                if(tag.equals("layout/activity_pwxk_detail_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_pwxk_detail;
                }
                break;
            }
            case 1133394354: {
                if(tag.equals("layout/layout_map_info_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.layout_map_info;
                }
                break;
            }
            case 1474626640: {
                if(tag.equals("layout/activity_news_list_0")) {
                    return com.alrolix.supervise.gty.special201806.R.layout.activity_news_list;
                }
                break;
            }
        }
        return 0;
    }

  /**
   * Returns the name stored for a binding field id, or null when id is outside the table; with the
   * single entry, id 0 gives "_all" while -1 or 1 give null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * Keeps the id-to-name table in a nested class, so the array is built only when
   * convertBrIdToString first reads it; an id is its index in sKeys.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
            "_all"};
  }
}
