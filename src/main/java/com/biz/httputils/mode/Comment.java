/*
 * Carries one review record as public string fields, among them scores, reply text, customer
 * details and the staff member involved. Equality compares staff_id alone; a null argument, an
 * argument that is not a Comment, or a null staff_id on this object throws inside the try, and the
 * catch returns false.
 */
package com.biz.httputils.mode;

import java.io.Serializable;

public class Comment implements Serializable {
	public String comment_id;
	public String	shop_id	;
	public String	uid	;
	public String	score	;//综合
	public String	content	;
	public String	reply	;
	public String	dateline	;
	public String	closed	;
	public String	reply_time	;
	public String	face	;//用户头像
	public String	name	;//用户名
	public String	order_id	;//订单ID
	public String	pei_time	;//配送时间
	public String	all_comment	;//当前门店的评论综合评分
	public String	staff_id	;//员工ID
	public String clientip;
	public String contact;
	public String g_comment;
	public String b_comment;
	public String z_comment;

	public String have_photo;

	//收货人的坐标
	public String lat;
	public String lng;
	public String mobile;//客户手机号
	public String score_fuwu;
	public String score_kouwei;
	public String pei_time_label;


	@Override
	public boolean equals(Object obj) {
		try {
		// Two comments with the same staff_id are equal even when every other field differs, so
		// list lookups that rely on equals match by staff member.
		return staff_id.equals(((Comment) obj).staff_id) ;
		} catch (Exception e) {
		e.printStackTrace();
		return false;
		}
	}
}
