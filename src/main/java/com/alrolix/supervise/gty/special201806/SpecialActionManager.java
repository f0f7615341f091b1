/*
 * Loads the ZfryXx records that share the logged-in user's JCZ value from the local database. Any
 * failure is printed and the method returns null.
 */
package com.alrolix.supervise.gty.special201806;

import com.alrolix.supervise.gty.special201806.bean.ZfryXx;
import com.google.gson.reflect.TypeToken;
import com.fenrito.android.platform.db.DbHelper;
import com.fenrito.android.platform.util.BeanUtil;

import java.util.List;

import org.json.JSONArray;

public class SpecialActionManager {
	public static List<ZfryXx> getActors(){
			List<ZfryXx> result = null;
			try {
				// 用户ID中的单引号需转义
				String userId = String.valueOf(SystemConfig.getInstance().getLoginedUser().getUserId())
						.replace("'", "''");
				// The subquery finds the user's JCZ by YHID, and the outer query returns every row
				// with that JCZ and SFZX '0'.
				String sql = "SELECT * FROM T_ZXXD_RYXX WHERE JCZ=(SELECT JCZ FROM T_ZXXD_RYXX WHERE YHID='"
						+ userId + "')\n"
						+ "AND SFZX='0'";
				JSONArray ja = DbHelper.getDao().getListValue(sql);
				if(ja != null && ja.length() > 0){
					 result = BeanUtil.convertArrayStr2Entitys(ja.toString(), 
							new TypeToken<List<ZfryXx>>(){}.getType());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The result is null rather than an empty list when no rows match or an error occurs.
			return result;
	}
}
