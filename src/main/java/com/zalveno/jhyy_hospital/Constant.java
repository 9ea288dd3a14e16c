/*
 * Holds app-wide settings: the API base address, endpoint URLs built from it, the hospital values
 * sent with requests, map keys and Android request codes. Each URL field built from IP is
 * concatenated once, when the class is initialized, so it keeps whatever IP was at that moment.
 */
package com.zalveno.jhyy_hospital;

public class Constant {

    public static final String hospital_type = "hospital";

    public static final String HX_HEAD = "txby_";

    public static final String HX_PWD = "HX_PASSWORD_PLACEHOLDER";

    // The API address; the system property hospital.api points it at another server.
    public static String IP = System.getProperty("hospital.api", "http://api.hospital-app.example:18088/v2");

    // 登陆接口
    public static String login = IP + "/user/login.jsp";
    // 修改密码
    public static String change = IP + "/user/modify.jsp";
    //病人列表
    public static String suffer = IP + "/patient/list.jsp";
    //其他病人列表
    public static String othersuffer = IP + "/patient/list.jsp";
    //检验成列表
    public static String check = IP + "/examine/report_list.jsp";
    //检验成绩单详情
    public static String checkdetail = IP + "/examine/report_detail.jsp";
    //检查列表
    public static String jianc = IP + "/check/report_list.jsp";
    //通讯录
    public static String people = IP + "/contact/list.jsp";
    //我的排班工作计划表
    public static String arrang = IP + "/doctor/doctor_schedule.jsp";
    //公告或消息
    public static String news = IP + "/news/list.jsp";
    //通知公告列表
    public static String announcement = IP + "/news/list.jsp";
    //公告详情
    public static String announcementDetail = IP + "/news/article.jsp";
    //便民服务
    public static String column_bay = IP + "/news/list.jsp";
    //便民服务详情
    public static String column_bay_de = IP + "/news/article.jsp";
    //护理服务
    public static String column_nurse = IP + "/news/list.jsp";
    //护理服务详情
    public static String column_nurse_de = IP + "/news/article.jsp";
    //科学检验列表
    public static String column_science = IP + "/news/list.jsp";
    //科学检验详情
    public static String column_science_de = IP + "/news/article.jsp";
    //通知消息
    public static String notice = IP + "/doctor/business_reminder.jsp";
    //医嘱
    public static String advice = IP + "/patient/doctor_advise.jsp";
    //医嘱详情
    public static String advice_detail = IP + "/patient/advise_detail.jsp";
    //我的预约
    public static String RESERVATION = IP + "/register/my.jsp";
    //应用更新
    public static String UPDATE = IP + "/app/update";
    //图片上传
    public static String UP_IMAGE = "http://cloud.hospital-app.example/pu/upload.php";
    //用户头像上传
    public static String MYIMAGE = IP + "/user/avatar";
    //刷新token
    public static String REFRESHTOKEN = IP + "/token/refresh";
    //我的病历
    public static String RECORD = IP + "/patient/case";
    //我的工资
    public static String MYWAGES = "http://wechat.hospital-app.example/enterprise/1034/jhyy_salary.jsp?doctor_id=";

    /**
     * These finals, like the URL fields above, are built from IP during class initialization.
     * Assigning IP later changes none of them, so the hospital.api property has to be set before
     * Constant is first loaded.
     */
    public static final String DEPT_LIST = IP + "/register/depts";
    public static final String EXPERT_LIST = IP + "/register/experts";

    /**
     * WarningActivity posts confirmations to CONFIRM and fetches its list from WARNING.
     */
    public static final String CONFIRM = IP + "/push/confirm";
    public static final String WARNING = IP + "/push/query";
    public static final String PATIENT_DETAIL = IP + "/patient/query";

    /**
     * Sent under the HOSPITALS_ID key in the request bodies built by the activities here.
     */
    public static final int hospital_id = 1034;

    public static String key_1 = "key_1";
    public static String key_2 = "key_2";

    /**
     * These are Android request codes, used to match permission and activity results back to the
     * request that started them.
     */
    public static final int RC_WRITE_EXTERNAL_STORAGE_PERM = 100;

    public static final int REQUEST_CODE_PICK_IMAGE = 100;

    public static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 200;


    /**
     * These are map keys, not values. A request body built in these activities starts as
     * {"hospital":1034,"app_type":"hospital",...} before encryption.
     */
    public static final String HOSPITALS_TYPE = "app_type";
    public static final String HOSPITALS_ID = "hospital";

    public static final int zero = 0;
    public static final int one = 1;
    public static final int two = 2;
    public static final int three = 3;
    public static final int four = 4;
    public static final int five = 5;
    public static final int six = 6;
    public static final int seven = 7;
    public static final int eight = 8;
}
