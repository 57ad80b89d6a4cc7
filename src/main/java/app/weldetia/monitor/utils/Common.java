/*
 * Global mutable strings shared by the whole app; most start empty, but Next_date1, Previous_date1
 * and hours_one start as null.
 */
package app.weldetia.monitor.utils;

public class Common
{
    public static String login_date = "", message = "", login_time = "", user_name = "", user_id = "", oa_id = "", oa_brand_id = "";
    public static String punch_status = "", oa_brand_name = "", oa_brand_logo = "", flag = "", Next_date1, Previous_date1, hours_one, is_admin = "";
    public static String URLS="";
}
