/*
 * Holds the server endpoint addresses as public static strings, each made by appending an /api
 * path to one base address. The base comes from the jalravio.server system property, with a
 * built-in default when the property is absent. All the joining happens once, when the class
 * initializes, so every endpoint uses whatever base was in effect at that moment.
 */
package com.jalravio.Url;

public class AllUrl {
    /**
     * The property must be set before AllUrl is first touched. Assigning mainUrl later leaves
     * every endpoint string that is already built on the old base.
     */
    public static String mainUrl=System.getProperty("jalravio.server", "https://www.app-server.example");
    public static String mobilePhonelogin=mainUrl+"/api/mobilePhonelogin.do";
    public static String register=mainUrl+"/api/register.do";
    public static String qqLogin=mainUrl+"/api/qqLogin.do";
    public static String weixinLogin=mainUrl+"/api/weixinLogin.do";
    /**
     * The field name and the path differ here: sendSMS maps to mysendSMS.do.
     */
    public static String sendSMS=mainUrl+"/api/mysendSMS.do";
    public static String SMSVerificationCode=mainUrl+"/api/SMSVerificationCode.do";
    public static String userDeblocking=mainUrl+"/api/userDeblocking.do";
    public static String updatePassword=mainUrl+"/api/updatePassword.do";
    public static String checkTokenUniformity=mainUrl+"/api/checkTokenUniformity.do";
    public static String getTradingRecord=mainUrl+"/api/getTradingRecord.do";
    public static String queryUserToMeber=mainUrl+"/api/queryUserToMeber.do";
    public static String getByParentSubjectId=mainUrl+"/api/getByParentSubjectId.do";
    public static String findLikeBySubjectName=mainUrl+"/api/findLikeBySubjectName.do";
    public static String getByCurriculumInfoPos=mainUrl+"/api/getByCurriculumInfoPos.do";
    public static String getSectionInfosByCurriculumId=mainUrl+"/api/getSectionInfosByCurriculumId.do";
    public static String getSectionInfosByParentSectionId=mainUrl+"/api/getSectionInfosByParentSectionId.do";
    public static String getSectionInfos=mainUrl+"/api/getSectionInfos.do";
    public static String countBySectionIdAndUserName=mainUrl+"/api/countBySectionIdAndUserName.do";
    public static String findTopicInfoBySectionId=mainUrl+"/api/findTopicInfoBySectionId.do";
    public static String saveTopicStatus=mainUrl+"/api/saveTopicStatus.do";
    public static String saveTopicEnshrine=mainUrl+"/api/saveTopicEnshrine.do";
    public static String pageTopicErr=mainUrl+"/api/pageTopicErr.do";
    public static String pageTopicEn=mainUrl+"/api/pageTopicEn.do";
    public static String batchDeleteTopicError=mainUrl+"/api/batchDeleteTopicError.do";
    public static String batchDeleteTopicEnshrine=mainUrl+"/api/batchDeleteTopicEnshrine.do";
    /**
     * Field names do not always match paths. This one and getByTopicId below point at the v2 and
     * newGetByTopicId endpoints, so search by path, not by field name, when tracing a server call.
     */
    public static String findLikeByTopicContent=mainUrl+"/api/findLikeByTopicContentv2.do";
    public static String updateHeadPortrait=mainUrl+"/api/updateHeadPortrait.do";
    public static String updateUserInfo=mainUrl+"/api/updateUserInfo.do";
    public static String getByTopicId=mainUrl+"/api/newGetByTopicId.do";
    public static String newGetByTopicIdv2=mainUrl+"/api/newGetByTopicIdv2.do";
    public static String findFreeTopicAll=mainUrl+"/api/findFreeTopicAll.do";
    public static String getMemberPriceInfo=mainUrl+"/api/getMemberPriceInfo.do";
    public static String buyMember=mainUrl+"/api/buyMember.do";
    /**
     * The four payment endpoints sit under the extra /api/pay segment rather than directly under
     * /api.
     */
    public static String payUnifiedOrder=mainUrl+"/api/pay/unifiedOrder.do";
    public static String alibabaPay=mainUrl+"/api/pay/alibabaPay.do";
    public static String alibabaphotoPay=mainUrl+"/api/pay/alibabaphotoPay.do";
    public static String photoUnifiedOrder=mainUrl+"/api/pay/photoUnifiedOrder.do";
    public static String pageTestPaperList=mainUrl+"/api/pageTestPaperList.do";
    public static String getByTopicIds=mainUrl+"/api/getByTopicIds.do";
    public static String update=mainUrl+"/api/update.do";
    public static String getuserphotonum=mainUrl+"/api/getuserphotonum.do";
    public static String showad=mainUrl+"/api/showad.do";
    public static String cancel=mainUrl+"/api/cancel.do";


    /**
     * These two are not built from mainUrl. Like every field here, they are public and non-final,
     * so any class can replace them at run time.
     */
    public static String yinsi = "";
    public static String zhucexy = "";
}
