/*
 * Holds the service addresses the app calls: a few base URLs that each name an ASMX web service
 * file, and a long list of method paths to append to a base to form a full request URL. Every path
 * starts with a slash and no base ends with one, so plain concatenation gives exactly one
 * separator; for example, Erp_path + login ends in hugel.asmx/login. Every field is public, static
 * and non-final, so the class works as shared mutable state. Any assignment changes the value for
 * all later readers, and callers read the current value at run time rather than a copy fixed at
 * compile time.
 */
package com.welvodex.reroyal.Webservices;

/**
 * There are no instances or methods; all access goes through the static fields. Several distinct
 * fields hold the same path string, so reassigning one never updates its twins.
 */
public class Base_url_service
{
    // Base service endpoints; the method paths below are appended to one of these.
    public static  String Erp_path = "http://web.erp-service.example/hugel.asmx";
    public static  String Erp_path_welvodex = "http://web.erp-service.example/welvodex.asmx";

    /**
     * Success_Neet, tesingUrl, tesinguploadUrl and Toppers_Library all sit on one IP host under
     * different folders, so moving that host means editing each of these four fields.
     */
    public static  String Success_Neet = "http://203.0.113.10/successneetiwebservice/successneeti.asmx";

    /**
     * tesingUrl names a download service file and tesinguploadUrl an upload one in the same
     * folder; which one a path is joined to decides which file receives the call.
     */
    public static  String tesingUrl = "http://203.0.113.10/EdumadixWebService/EdumagixDownload.asmx";

    public static  String tesinguploadUrl = "http://203.0.113.10/EdumadixWebService/edumagixupload.asmx";

    public static  String Toppers_Library = "http://203.0.113.10/onlineerpwebservice/Topperslibrary.asmx";

    /**
     * The field name and the value differ here, because the path carries a NEW suffix that the
     * identifier lacks; updateEXECUTIVE does the same further down. Match server methods by the
     * string, not the field name.
     */
    public static  String ADDEXECUTIVE = "/ADDEXECUTIVENEW";
    public static  String ADDtask = "/ADDtask";
    public static  String AttendanceSummary = "/AttendanceSummary";
    public static  String ConfirmedStudent = "/ConfirmedStudent";
    public static  String Daycloseattendance = "/Daycloseattendance";
    public static  String Deleteworksheet = "/deleteworksheet";
    public static  String ExecutiveDetail = "/ExecutiveDetail";
    public static  String ExecutiveName = "/ExecutiveName";
    public static  String FilerImagedata = "/FilerImagedata";
    public static  String FilerTaskclosedata = "/FilerTaskclosedata";
    public static  String FilerTaskdata = "/FilerTaskdata";
    public static  String Filerexecutivedata = "/Filerexecutivedata";
    public static  String FollowLeadCompanyDetailsFill = "/FollowLeadCompanyDetailsFill";
    public static  String ImageDetail = "/ImageDetail";
    public static  String InsertProductionStage = "/InsertProductionStage";
    public static  String Insertleave = "/Insertleave";
    public static  String ItemNameDropdown = "/ItemNameDropdown";
    public static  String ItemNameFillWithCode = "/ItemNameFillWithCode";
    public static  String ListofImage = "/ListofImage";
    public static  String Listofclosetask = "/Listofclosetask";
    public static  String Listofexecutive = "/Listofexecutive";
    public static  String Listoftask = "/Listoftask";
    public static  String MarkAttendance = "/MarkAttendance";
    public static  String ProductionDelete = "/ProductionDelete";
    public static  String ProductionDetail = "/ProductionDetail";
    public static  String ReportingPerson = "/ReportingPerson";
    public static  String StageName = "/StageName";
    public static  String StudentConfirmeddetails = "/StudentConfirmeddetails";
    public static  String StudentContacteddetails = "/StudentContacteddetails";
    public static  String StudentEnquirydetails = "/StudentEnquirydetails";
    public static  String TaskAssignment = "/TaskAssignment";
    public static  String TaskFollowUpinsert = "/TaskFollowUpinsert";
    public static  String TotalProductionfilter = "/TotalProductionfilter";
    public static  String UserLocationTracking = "/UserLocationTracking";
    /**
     * login, w_login and wuserLogin_new all hold /login, and loginnew and w_loginnew both hold
     * /loginnew. Each is an independent field, so reassigning one leaves the others unchanged.
     */
    public static  String login = "/login";
    public static  String loginnew = "/loginnew";
    public static  String resetpassword = "/resetpassword";
    public static  String status = "/status";
    public static  String updateEXECUTIVE = "/updateEXECUTIVEnew";
    /**
     * wAttandanceupload and sendattendance both hold /InsertStudentAttendance, while
     * wuploadattandance, despite its near-identical name, holds /InsertStudentTransportAttendance.
     */
    public static  String wAttandanceupload = "/InsertStudentAttendance";
    public static  String wFeesdefaltures = "/getdefaulterResult";
    public static  String wSendnotificaton = "/sendnotify";
    public static  String wWebdefaltureProcess = "/getdefaulterProcess";
    public static  String w_Adddocument = "/Documententry";
    public static  String w_AppliedJob = "/AppliedJob";
    public static  String w_Disability = "/Disability";
    public static  String w_EditEducation = "/EditEducation";
    public static  String w_Educationentry = "/Educationentry";
    public static  String w_Educationname = "/Educationname";
    public static  String w_Experienceentry = "/Experienceentry";
    public static  String w_ExpireJob = "/ExpireJob";
    public static  String w_Industry = "/Industry";
    public static  String w_JobDocument = "/JobDocument";
    public static  String w_Jobchargedetail = "/Jobchargedetail";
    public static  String w_Jobforapply = "/Jobforapply";
    public static  String w_Jobpdffile = "/Jobpdffile";
    public static  String w_Libraryname = "/Libraryname";
    public static  String w_Membershipcharge = "/Membershipcharge";
    public static  String w_PerformanceDetails = "/PerformanceDetails";
    public static  String w_Performancesummary = "/Performancesummary";
    public static  String w_Personaldetail = "/Personaldetail";
    public static  String w_Personalloaddetail = "/Personalloaddetail";
    public static  String w_Photoloaddetail = "/Photoloaddetail";
    public static  String w_Queryinsert = "/Queryinsert";
    public static  String w_Querytitle = "/Querytitle";
    public static  String w_SENDEMAILOTP = "/SENDEMAILOTP";
    public static  String w_Service = "/Service";
    public static  String w_TERMSANDCONDITION = "/TERMSANDCONDITION";
    public static  String w_Uploadphoto = "/Uploadphoto";
    /**
     * w_Verifiedotp ends in lowercase otp, whereas VerifiedOTP and matchotps hold /VerifiedOTP.
     * Whether these reach one method depends on how the server treats case, so keep each exact
     * casing when editing.
     */
    public static  String w_Verifiedotp = "/Verifiedotp";
    public static  String w_Verifyemailotp = "/Verifyemailotp";
    public static  String w_Year = "/Year";
    public static  String w_deleteEducation = "/deleteEducation";
    public static  String w_deleteExperience = "/deleteExperience";
    public static  String w_deletedocument = "/deletedocument";
    public static  String w_devicelist = "/devicelist";
    public static  String w_editexperience = "/editexperience";
    public static  String w_feeCalculation = "/feeCalculation";
    public static  String w_feepaid = "/feepaid";
    /**
     * w_getattandance_details holds /attendancestatus and w_getattandance_status holds
     * /Attendancedetail, so each field name carries the word found in the other's value.
     */
    public static  String w_getattandance_details = "/attendancestatus";
    public static  String w_getattandance_status = "/Attendancedetail";
    public static  String w_getblood = "/Bloodgroup";
    public static  String w_getcast = "/cast";
    public static  String w_getcategory = "/Categoryname";
    public static  String w_getfeecollection = "/getfeecollection";
    public static  String w_getidproof = "/Idproof";
    /**
     * w_getmarital holds /Center, the same value as w_getcenter further down; the field name gives
     * no hint of the path.
     */
    public static  String w_getmarital = "/Center";
    public static  String w_getnational = "/Nationality";
    public static  String w_getschool = "/schoolname";
    public static  String w_incidentdetail = "/incidentdetail";
    public static  String w_insertchat = "/Replytoadmin";
    public static  String w_jobfordocument = "/jobfordocument";
    public static  String w_libfeature = "/Libraryfeature";
    public static  String w_loadEducation = "/loadEducation";
    /**
     * w_loadExp and w_loadexperience both resolve to /loadexperience.
     */
    public static  String w_loadExp = "/loadexperience";
    public static  String w_loadQuerylist = "/Querylist";
    public static  String w_loaddocument = "/loaddocument";
    public static  String w_loadexperience = "/loadexperience";
    public static  String w_login = "/login";
    public static  String w_loginnew = "/loginnew";
    public static  String w_miscActivity = "/miscActivity";
    public static  String w_newsdetails = "/newsdetails";
    public static  String w_noticedetails = "/noticedetails";
    public static  String w_notificationdetail = "/notificationdetail";
    public static  String w_notificationlist = "/notificationlist";
    public static  String w_purchasedevice = "/purchasedevice";
    public static  String w_showchate = "/showchate";
    public static  String w_stream = "/stream";
    public static  String w_summarrydetails = "/summarrydetails";
    public static  String w_todayattandance = "/todayattendance";
    public static  String w_todaytransaction = "/todaytransaction";
    public static  String w_toptennotification = "/toptennotification";
    public static  String w_updateload = "/Parentloaddetail";
    /**
     * This is the only path here that embeds its own service file, uploadhomeworkdata.asmx, before
     * the TeacherWork method; wuploadhomework holds just /TeacherWork.
     */
    public static  String w_uploadhomeworkdata = "/uploadhomeworkdata.asmx/TeacherWork";
    public static  String wappregister = "/Insertmobileappregistration";
    public static  String wchekdeviceregistration = "/chekdeviceregistration";
    public static  String wclasses = "/getClass";
    public static  String wdeviceregistration = "/deviceregistration";
    public static  String wdispaystudentdetails = "/displaystudentdetails";
    public static  String wgetSubject = "/getsubjecthomework";
    /**
     * wgetminimax and wmaxminmarkes have near-identical names but hold different methods:
     * /getminmaxmarks and /getmarksentry respectively.
     */
    public static  String wgetminimax = "/getminmaxmarks";
    public static  String wgetmode = "/getMode";
    public static  String wgetroute = "/getRoute";
    public static  String wgetstopage = "/getstop";
    /**
     * wgetstudentlist maps to /getresult, a method name unrelated to the field name.
     */
    public static  String wgetstudentlist = "/getresult";
    public static  String wgetsudentfortransport = "/getsudentfortransport";
    public static  String wload_send_teacherhomwork = "/homeworkdetails";
    public static  String wmarkesfor = "/getMarksfor";
    public static  String wmatchotp = "/matchotp";
    public static  String wmaxminmarkes = "/getmarksentry";
    public static  String wresendOTP = "/otpresend";
    public static  String wsections = "/getSection";
    public static  String wsubject = "/getSubject";
    public static  String wuploadattandance = "/InsertStudentTransportAttendance";
    public static  String wuploadexam = "/Insertexam";
    public static  String wuploadhomework = "/TeacherWork";
    /**
     * Despite the upload-style name, this holds /getsudentfortransportwithoutstop, the
     * without-stop counterpart of wgetsudentfortransport's /getsudentfortransport.
     */
    public static  String wuploadtransportattance_new = "/getsudentfortransportwithoutstop";
    /**
     * wuserLogin holds /displayuserdetails and wusertype_change holds /displayuserdetailsfor,
     * while wuserLogin_new is plain /login.
     */
    public static  String wuserLogin = "/displayuserdetails";
    public static  String wuserLogin_new = "/login";
    public static  String wusertype_change = "/displayuserdetailsfor";
    public static  String wverifyuser = "/Serachuser";

    public static String DashBoard = "/Dashboard";

    public static String w_FillMenu = "/FillMenu";
    public static String w_FillDashBoard = "/FillDashBoard";
    public static String w_LibraryRegistration = "/Registration";
    public static  String w_getcenter = "/Center";


    /**
     * veryfymobile and verifymobile below both hold /veryfymobile; the value keeps the y spelling
     * whichever field is used.
     */
    public static  String veryfymobile = "/veryfymobile";

    public static  String create_profile = "/create_profile";

    public static String sendotp = "/sendotp";
    public static String registration = "/CreateRegistration";
    public static String verifymobile= "/veryfymobile";



    public static  String addcontact = "/addcontact";

    public static  String saveimage = "/saveimage";

    public static  String Profileupdate = "/Profileupdate";

    public static  String updatereadnotification = "/updatereadnotification";

    public static  String showcomplain = "/showcomplain";

    public static  String paymentdetail = "/paymentdetail";

    public static  String leave_details = "/leavedetails";

    public static  String taskdetail = "/taskdetail";

    public static  String addtaskFollow = "/addtaskFollow";

    public static  String updateParentdetails = "/updateParentdetails";

    public static  String visitdetails = "/visitdetails";

    public static  String taskFollow = "/taskFollow";

    public static  String wallethistory = "/wallethistory";

    public static  String feeCalculationnew = "/feeCalculationnew";

    public static  String creditaccount = "/creditaccount";

    public static  String Debitaccount = "/Debitaccount";

    public static  String accoundetail = "/accoundetail";

    /**
     * listItem maps to /ItemNameFill, a path distinct from ItemNameFillWithCode and
     * ItemNameDropdown above.
     */
    public static  String listItem = "/ItemNameFill";


    public static  String Libraryplan     = "/Libraryplan";
    /**
     * w_getstate and state both hold /state.
     */
    public static  String w_getstate     = "/state";
    public static  String w_getdistrict     = "/Districtname";
    public static  String branchdetail     = "/branchdetail";
    /**
     * account_code maps to /CompanyNamefororder; the field name does not reflect the method it
     * calls.
     */
    public static  String account_code     = "/CompanyNamefororder";
    public static  String state     = "/state";
    public static  String wgetvehicleno     = "/getvehicalno";
    public static  String designation     = "/designation";
    public static  String Voucherdetail     = "/Voucherdetail";
    public static  String Paymentno     = "/Paymentno";
    public static  String Paymententry     = "/Paymententry";
    public static  String Receiptno     = "/Receiptno";
    public static  String Receiptsentry     = "/Receiptsentry";
    public static  String Voucherlist     = "/Voucherlist";

    public static  String planname     = "/planname";

    public static  String FinancialYear     = "/FinancialYear";
    public static  String CompanyName     = "/CompanyName";
    /**
     * comp_details holds /searchcompanydetail, a different method from companydetail's
     * /companydetail further down.
     */
    public static  String comp_details     = "/searchcompanydetail";




    public static  String ForgotPassword   = "/ForgotPassword";

    public static  String RequestByDropdown   = "/RequestByDropdown";

    public static  String LeadPurposeDropdown   = "/LeadPurposeDropdown";

    public static  String LeadStatusDropdown   = "/LeadStatusDropdown";

    public static  String InsertOrderNew   = "/InsertOrderNew";

    public static  String OrdernewitemsDetails   = "/OrdernewitemsDetails";

    public static  String Ordernewitems   = "/Ordernewitems";

    public static  String pendingTaskFill   = "/pendingTaskFill";

    public static  String TaskHistoryFill   = "/TaskHistoryFill";

    public static  String TaskclientReferenceFill   = "/TaskclientReferenceFill";

    public static  String TaskstatusFill   = "/TaskstatusFill";

    public static  String OrdernewDirect   = "/OrdernewDirect";

    public static  String LeadEntryDirect   = "/LeadEntryDirect";

    public static  String LeadEntryDetails   = "/LeadEntryDetails";

    /**
     * tutorbyfilter holds /StudentEnquiryFilter, so look it up by value when tracing student
     * enquiry calls.
     */
    public static  String tutorbyfilter   = "/StudentEnquiryFilter";

    public static  String LeadItemDetails   = "/LeadItemDetails";

    /**
     * EventGallery holds /Fillpicture and Gallery holds /Fillevent, so each name carries the word
     * found in the other's value.
     */
    public static  String EventGallery   = "/Fillpicture";

    public static  String Gallery   = "/Fillevent";

    public static  String LeadEntry   = "/LeadEntry";

    /**
     * The path adds a Follow prefix that the field name lacks, matching the value of
     * FollowLeadCompanyDetailsFill above.
     */
    public static  String LeadExecutiveDropdown   = "/FollowLeadExecutiveDropdown";

    public static  String LeadFollowUpInsert   = "/LeadFollowUpInsert";

    public static  String Followhistory   = "/Followhistory";

    public static  String OrderTrasactionDetail   = "/OrderTrasactionDetail";

    public static  String OrderEntryDetail   = "/OrderEntryDetail";

    public static  String InwardEntryDetail   = "/InwardEntryDetail";

    public static  String InsertInward   = "/InsertInward";

    public static  String OutwardEntryDetail   = "/OutwardEntryDetail";

    public static  String InsertOutward   = "/InsertOutward";

    public static  String LeadEntryDetailsbyfilter   = "/LeadEntryDetailsbyfilter";

    public static  String InwardTrasactionDetail   = "/InwardTrasactionDetail";

    public static  String OutwardTrasactionDetail   = "/OutwardTrasactionDetail";

    public static  String InsertOrder   = "/InsertOrder";

    public static  String StageWiseitemDetail   = "/StageWiseitemDetail";

    public static  String VerifiedOTP   = "/VerifiedOTP";

    public static  String checkbalance   = "/checkbalance";

    public static  String filldetails   = "/filldetails";

    public static  String getsession = "/getsession";

    public static  String classdropdownbind     = "/classdropdownbind";

    public static  String subjectdropdownbind     = "/subjectdropdownbind";

    public static  String getexam     = "/getexam";

    public static  String getmonthlist     = "/getmonthlist";

    public static  String getperiod     = "/getperiod";

    public static  String ContactedStudent     = "/ContactedStudent";

    public static  String TodayAttendancemisdetail     = "/TodayAttendancemisdetail";

    public static  String ExecutiveLocationSummary     = "/ExecutiveLocationSummary";

    public static  String TotalProduction     = "/TotalProduction";

    /**
     * FilterTodayAttendancemisdetail and FilterExecutiveLocationSummary append new to their paths,
     * so besides the Filter prefix they differ in the suffix from TodayAttendancemisdetail and
     * ExecutiveLocationSummary above.
     */
    public static  String FilterTodayAttendancemisdetail     = "/FilterTodayAttendancemisdetailnew";

    public static  String FilterExecutiveLocationSummary     = "/FilterExecutiveLocationSummarynew";


    public static String Unit = "/Unit";
    public static String Maingroup = "/Maingroup";

    public static String sendattendance = "/InsertStudentAttendance";

    public static String matchotps = "/VerifiedOTP";
    /**
     * resendotp holds /ResendOTP, while wresendOTP above holds /otpresend; the two names look
     * alike but hold different paths.
     */
    public static String resendotp = "/ResendOTP";


    /**
     * insertchat holds /insertmychat and showchat holds /showchat, whereas w_insertchat holds
     * /Replytoadmin and w_showchate holds /showchate. The w_ and plain fields are not
     * interchangeable.
     */
    public static String insertchat = "/insertmychat";
    public static String viewchatdetails = "/viewchatdetails";
    public static String showchat = "/showchat";

    public static String companydetail = "/companydetail";

    public static String updatePayment = "/updatePayment";


    /**
     * visitStatusDropdown holds /visitstatusFill, following the Fill naming of visitHistoryFill
     * rather than the Dropdown naming of its field.
     */
    public static String visitStatusDropdown   = "/visitstatusFill";
    public static String UpdateReceipt   = "/UpdateReceipt";
    public static String RoyalOrderReport   = "/RoyalOrderReport";
    public static String visitHistoryFill   = "/visitHistoryFill";
    public static String visitInsertFollowUp   = "/visitInsertFollowUp";
    public static String CreateIndent   = "/CreateIndent";
    public static String indentforDropdown   = "/indentforDropdown";
    public static String ItemNamebymaingroup   = "/ItemNamebymaingroup";
    /**
     * InsertProductionStageNew and InsertProductionStage above are separate paths, so choosing one
     * field over the other changes which method is called.
     */
    public static String InsertProductionStageNew   = "/InsertProductionStageNew";
    public static String studentAtandance   = "/studentAtandance";
    /**
     * The receipt and payment invoice links are two separate methods differing only in the final
     * word, with lowercase p in forpayment and capital R in forReceipt.
     */
    public static String LinkOfinvoiceforReceipt   = "/LinkOfinvoiceforReceipt";
    public static String LinkOfinvoiceforpayment   = "/LinkOfinvoiceforpayment";



}
