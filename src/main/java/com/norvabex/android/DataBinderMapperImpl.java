/*
 * Maps data binding layouts to the binding classes that wrap them. A static table turns each
 * R.layout resource id into a small internal number from 1 to 277. Both getDataBinder overloads
 * look that number up, insist on a tag on the root view, and hand the number to one of six group
 * methods; each group method compares the tag with the strings for that layout's folder copies and
 * constructs the matching binding. getLayoutId goes the other way, from a tag string back to a
 * resource id, and convertBrIdToString turns a BR id into a field name by reflection. The only
 * shared state is the static table, filled once in the static initializer and only read after
 * that.
 */
package com.norvabex.android;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import java.lang.reflect.Field;

import app.resources4.BR;

/**
 * Extends the data binding library's DataBinderMapper and overrides its lookups for this package's
 * layouts. The class has no instance fields and every lookup reads only the static table, so any
 * two instances answer every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal numbers start at 1, not 0, because SparseIntArray.get returns 0 for a key it does not
   * hold, and getDataBinder and getLayoutId both read 0 as "not a layout of this table". Numbers 1
   * to 274 follow the layout names in alphabetical order, and each run of fifty consecutive
   * numbers belongs to one getBindingGroupN method, so 1 to 50 go to getBindingGroup1.
   */
  private static final int LAYOUT_ACTIVITYADDRESSVERIFICATION = 1;

  private static final int LAYOUT_ACTIVITYCHECKOUTSUMMARYSTEP = 2;

  private static final int LAYOUT_ACTIVITYCHOOSEDELIVERY = 3;

  private static final int LAYOUT_ACTIVITYCLOSEACCOUNT = 4;

  private static final int LAYOUT_ACTIVITYCLOSEACCOUNTCONFIRMATION = 5;

  private static final int LAYOUT_ACTIVITYCREATEACCOUNT = 6;

  private static final int LAYOUT_ACTIVITYCREATENEWPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYEDITSHIPPINGADDRESS = 8;

  private static final int LAYOUT_ACTIVITYFRAGMENT = 9;

  private static final int LAYOUT_ACTIVITYGENERICTEXT = 10;

  private static final int LAYOUT_ACTIVITYHIDDENCONFIG = 11;

  /**
   * activity_inspire_card has a width-qualified copy, so its case in getBindingGroup1 can build
   * one of two classes depending on the tag.
   */
  private static final int LAYOUT_ACTIVITYINSPIRECARD = 12;

  private static final int LAYOUT_ACTIVITYINSPIREPOINTSDETAILS = 13;

  private static final int LAYOUT_ACTIVITYLEGALNOTES = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  /**
   * activity_main is one of the layouts with a layout-w800dp copy; the number stays the same for
   * both copies, and only the tag tells the group method which class to build.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 16;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 17;

  private static final int LAYOUT_ACTIVITYMANAGEINSPIRECARD = 18;

  private static final int LAYOUT_ACTIVITYOFFERDETAILS = 19;

  private static final int LAYOUT_ACTIVITYPAYMENTCONFIRMATIONSTEP = 20;

  private static final int LAYOUT_ACTIVITYPAYMENTSTEP = 21;

  /**
   * activity_product_details shares this one number across its plain and w800dp copies; the class
   * comes from the tag, not from the number.
   */
  private static final int LAYOUT_ACTIVITYPRODUCTDETAILS = 22;

  private static final int LAYOUT_ACTIVITYPRODUCTIMAGE = 23;

  private static final int LAYOUT_ACTIVITYPROFILE = 24;

  /**
   * Both folder copies of activity_recipe_detail map to this number and, unlike most two-copy
   * layouts, to the same binding class.
   */
  private static final int LAYOUT_ACTIVITYRECIPEDETAIL = 25;

  private static final int LAYOUT_ACTIVITYSCANINSPIRECARD = 26;

  private static final int LAYOUT_ACTIVITYSCANPRODUCT = 27;

  private static final int LAYOUT_ACTIVITYSEARCHRESULTS = 28;

  private static final int LAYOUT_ACTIVITYSEARCHSTOREPOSTALCODE = 29;

  private static final int LAYOUT_ACTIVITYSETTINGS = 30;

  private static final int LAYOUT_ACTIVITYSHIPPINGADDRESSES = 31;

  /**
   * activity_shipping_and_billing_form has a plain and a layout-w800dp copy that yield different
   * binding classes under this single number.
   */
  private static final int LAYOUT_ACTIVITYSHIPPINGANDBILLINGFORM = 32;

  private static final int LAYOUT_ACTIVITYSHOPPINGCART = 33;

  private static final int LAYOUT_ACTIVITYSTORELOCATORSTANDALONE = 34;

  private static final int LAYOUT_ACTIVITYSTORETOPPICKS = 35;

  private static final int LAYOUT_ACTIVITYWEBBROWSER = 36;

  private static final int LAYOUT_BUYWITHGOOGLEPAYBUTTON = 37;

  private static final int LAYOUT_CARDFORM = 38;

  /**
   * checkout_summary_content has one folder copy and one binding class; most constants are like
   * this.
   */
  private static final int LAYOUT_CHECKOUTSUMMARYCONTENT = 39;

  private static final int LAYOUT_EDITTEXTFORMVIEW = 40;

  /**
   * form_checkbox_view is one of the twenty layouts whose binding is constructed from a View
   * array, so it has a case in both getDataBinder overloads.
   */
  private static final int LAYOUT_FORMCHECKBOXVIEW = 41;

  private static final int LAYOUT_FORMDROPDOWNVIEW = 42;

  private static final int LAYOUT_FORMSEPARATORVIEW = 43;

  private static final int LAYOUT_FRAGMENTPURCHASEPROFILE = 44;

  private static final int LAYOUT_FRAGMENTSTACK = 45;

  private static final int LAYOUT_FRAGMENTSUBCATEGORYPURCHASEPROFILE = 46;

  private static final int LAYOUT_ITEMADDRESSCARD = 47;

  private static final int LAYOUT_ITEMARTICLEPLACEHOLDER = 48;

  private static final int LAYOUT_ITEMCHECKOUTSTORE = 49;

  /**
   * 50 closes the first block of fifty. A constant moved across this boundary must also move to
   * getBindingGroup2's switch and to the matching case list in getDataBinder; otherwise lookups
   * for it return null.
   */
  private static final int LAYOUT_ITEMHOMEOFFERSPLACEHOLDER = 50;

  /**
   * 51 opens the second block, which getBindingGroup2 handles up to 100.
   */
  private static final int LAYOUT_ITEMHOMEPRODUCTOFFERKIOSKPLACEHOLDER = 51;

  private static final int LAYOUT_ITEMHOMEPROMOTIONBANNER = 52;

  private static final int LAYOUT_ITEMINSPIRECARDNUMBER = 53;

  private static final int LAYOUT_ITEMINSPIREPOINTSROW = 54;

  private static final int LAYOUT_ITEMINSPIREPOINTSROWFIRST = 55;

  private static final int LAYOUT_ITEMMODALOPTION = 56;

  private static final int LAYOUT_ITEMMYOFFERSALLNAPSITEM = 57;

  /**
   * item_my_offers_carousel has a layout-w620dp copy as well as the plain one, and its case in
   * getBindingGroup2 builds a different class for each.
   */
  private static final int LAYOUT_ITEMMYOFFERSCAROUSEL = 58;

  private static final int LAYOUT_ITEMMYOFFERSNAPCAROUSELBUTTONS = 59;

  private static final int LAYOUT_ITEMMYOFFERSNAPITEM = 60;

  private static final int LAYOUT_ITEMMYOFFERSPLACEHOLDER = 61;

  private static final int LAYOUT_ITEMMYOFFERSPRODUCT = 62;

  private static final int LAYOUT_ITEMMYOFFERSPROMOTION = 63;

  private static final int LAYOUT_ITEMMYOFFERSPROMOTIONV2 = 64;

  private static final int LAYOUT_ITEMMYOFFERSSECTIONHEADER = 65;

  private static final int LAYOUT_ITEMPAYMENTMETHOD = 66;

  private static final int LAYOUT_ITEMPRODUCTCARDPLACEHOLDER = 67;

  private static final int LAYOUT_ITEMPRODUCTDETAILSPAGE = 68;

  private static final int LAYOUT_ITEMPRODUCTSUMMARY = 69;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYCONTENT = 70;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYCONTENTGRID = 71;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOP = 72;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOPGRID = 73;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYGRID = 74;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYHOMEKIOSK = 75;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDER = 76;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDERGRID = 77;

  /**
   * item_product_summary_purchase_history switches class at 620dp of available width.
   */
  private static final int LAYOUT_ITEMPRODUCTSUMMARYPURCHASEHISTORY = 78;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLE = 79;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLECONTENT = 80;

  private static final int LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLEGRID = 81;

  private static final int LAYOUT_ITEMPURCHASEPROFILEBADGE = 82;

  private static final int LAYOUT_ITEMPURCHASEPROFILECATEGORYHEADER = 83;

  private static final int LAYOUT_ITEMPURCHASEPROFILEDETAILED = 84;

  private static final int LAYOUT_ITEMPURCHASEPROFILEGENERAL = 85;

  private static final int LAYOUT_ITEMPURCHASEPROFILEGENERALPLACEHOLDER = 86;

  private static final int LAYOUT_ITEMPURCHASEPROFILEPROPERTY = 87;

  private static final int LAYOUT_ITEMREPORTREASON = 88;

  private static final int LAYOUT_ITEMREVIEWPLACEHOLDER = 89;

  private static final int LAYOUT_ITEMREVIEWPLACEHOLDERSMALL = 90;

  private static final int LAYOUT_ITEMSHIPPINGADDRESS = 91;

  private static final int LAYOUT_ITEMSHIPPINGADDRESSPLACEHOLDER = 92;

  private static final int LAYOUT_ITEMSTORE = 93;

  private static final int LAYOUT_ITEMSTOREHEADER = 94;

  private static final int LAYOUT_ITEMSTORETOPPICK = 95;

  private static final int LAYOUT_ITEMSTORETOPPICKHEADER = 96;

  private static final int LAYOUT_ITEMSTORETOPPICKPLACEHOLDER = 97;

  private static final int LAYOUT_ITEMTOPPICK = 98;

  private static final int LAYOUT_ITEMTOPPICKPLACEHOLDER = 99;

  /**
   * 100 ends getBindingGroup2's block.
   */
  private static final int LAYOUT_LAYOUTTITLETEXTBALLOON = 100;

  /**
   * 101 starts getBindingGroup3's block, which runs to 150.
   */
  private static final int LAYOUT_PASSWORDEDITTEXT = 101;

  private static final int LAYOUT_PAYMENTMETHODPICKER = 102;

  private static final int LAYOUT_RECIPEDETAILPLACEHOLDER = 103;

  /**
   * recipe_detail_view is the only layout here with three folder copies: a plain one,
   * layout-w800dp and layout-w800dp-land.
   */
  private static final int LAYOUT_RECIPEDETAILVIEW = 104;

  private static final int LAYOUT_RECIPEPREPINGINFOVIEW = 105;

  private static final int LAYOUT_RECIPETABSELECTORVIEW = 106;

  private static final int LAYOUT_RECIPETABVIEW = 107;

  private static final int LAYOUT_RECIPEVERTICALPREPINGINFOVIEW = 108;

  private static final int LAYOUT_STOREDETAILHEADER = 109;

  private static final int LAYOUT_TWOBUTTONSWARNINGDIALOG = 110;

  private static final int LAYOUT_VIEWACCOUNTCOMMUNICATION = 111;

  private static final int LAYOUT_VIEWACCOUNTCREDENTIALS = 112;

  private static final int LAYOUT_VIEWACCOUNTINSPIRECOMMUNICATION = 113;

  private static final int LAYOUT_VIEWACCOUNTPERSONALINFORMATIONS = 114;

  private static final int LAYOUT_VIEWADDRESSSELECTION = 115;

  private static final int LAYOUT_VIEWADDRESSVERIFICATIONADDRESSLINE = 116;

  private static final int LAYOUT_VIEWADDRESSVERIFICATIONCONTENT = 117;

  private static final int LAYOUT_VIEWADDRESSVERIFICATIONPLACEHOLDER = 118;

  private static final int LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONITEM = 119;

  private static final int LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONS = 120;

  private static final int LAYOUT_VIEWADVANTAGEITEM = 121;

  private static final int LAYOUT_VIEWALERTDIALOGPASSWORD = 122;

  private static final int LAYOUT_VIEWALLREVIEWS = 123;

  private static final int LAYOUT_VIEWALLREVIEWSFRAGMENT = 124;

  private static final int LAYOUT_VIEWALLTOPPICKS = 125;

  private static final int LAYOUT_VIEWALLTOPPICKSFRAGMENT = 126;

  /**
   * view_base_dialog is qualified at 600dp, a width used by no other layout in this table.
   */
  private static final int LAYOUT_VIEWBASEDIALOG = 127;

  private static final int LAYOUT_VIEWCARTERRORMESSAGE = 128;

  private static final int LAYOUT_VIEWCARTITEM = 129;

  private static final int LAYOUT_VIEWCARTITEMSWIPEABLE = 130;

  private static final int LAYOUT_VIEWCARTQUANTITYUPDATE = 131;

  private static final int LAYOUT_VIEWCARTSHIPPINGDATE = 132;

  private static final int LAYOUT_VIEWCARTSHIPPINGMETHOD = 133;

  private static final int LAYOUT_VIEWCARTSHIPPINGMETHODS = 134;

  private static final int LAYOUT_VIEWCHECKOUTBOTTOMBAR = 135;

  private static final int LAYOUT_VIEWCHECKOUTBOTTOMLOADINGBAR = 136;

  private static final int LAYOUT_VIEWCHECKOUTINSPIREPOINTS = 137;

  private static final int LAYOUT_VIEWCHECKOUTPRICESECTION = 138;

  private static final int LAYOUT_VIEWCHECKOUTSUMMARYDETAIL = 139;

  private static final int LAYOUT_VIEWCHECKOUTSUMMARYPLACEHOLDER = 140;

  private static final int LAYOUT_VIEWCHOOSEDELIVERYMETHODCONTENT = 141;

  private static final int LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENT = 142;

  private static final int LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENTINFOBOX = 143;

  private static final int LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENT = 144;

  private static final int LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENTLONGERTIMESBOX = 145;

  private static final int LAYOUT_VIEWCLOSEACCOUNTINSPIRESECTION = 146;

  private static final int LAYOUT_VIEWCLOSEACCOUNTSECTION = 147;

  private static final int LAYOUT_VIEWCONTINGENCYPOPUPDIALOG = 148;

  /**
   * 149 and 150 close group 3. Both are also among the twenty layouts whose bindings take a View
   * array: the array overload of getDataBinder handles them directly, while getBindingGroup3 wraps
   * the single root view in a one-element array.
   */
  private static final int LAYOUT_VIEWCREDITCARDFLIP = 149;

  private static final int LAYOUT_VIEWCREDITCARDFLIPFACE = 150;

  /**
   * 151 starts getBindingGroup4's block, which runs to 200.
   */
  private static final int LAYOUT_VIEWDATEDSCANHISTORY = 151;

  private static final int LAYOUT_VIEWDELIVERYDELAYANDFEES = 152;

  private static final int LAYOUT_VIEWDELIVERYPLACEHOLDER = 153;

  private static final int LAYOUT_VIEWEMPTYHOMEDELIVERY = 154;

  private static final int LAYOUT_VIEWEMPTYSCANHISTORY = 155;

  private static final int LAYOUT_VIEWEMPTYSHIPPINGADDRESSES = 156;

  private static final int LAYOUT_VIEWEXPERTRATING = 157;

  private static final int LAYOUT_VIEWFORMCONTENT = 158;

  private static final int LAYOUT_VIEWFRAGMENTCONTAINER = 159;

  private static final int LAYOUT_VIEWGENERICDIALOG = 160;

  private static final int LAYOUT_VIEWGENERICERROR = 161;

  private static final int LAYOUT_VIEWGENERICERRORPAGE = 162;

  private static final int LAYOUT_VIEWGENERICTWOBUTTONDIALOG = 163;

  private static final int LAYOUT_VIEWGIFTCARDDIALOG = 164;

  private static final int LAYOUT_VIEWHOME = 165;

  private static final int LAYOUT_VIEWHOMEBUTTONSSECTION = 166;

  private static final int LAYOUT_VIEWHOMECONTENT = 167;

  private static final int LAYOUT_VIEWHOMEINSPIREBANNER = 168;

  private static final int LAYOUT_VIEWHOMEINSPIREBANNERSQUARE = 169;

  private static final int LAYOUT_VIEWHOMEOFFERSECTION = 170;

  private static final int LAYOUT_VIEWHOMEPROMOTIONSBANNER = 171;

  private static final int LAYOUT_VIEWHOMESTORESECTION = 172;

  private static final int LAYOUT_VIEWINSPIREBANNERDOLLARSLABEL = 173;

  private static final int LAYOUT_VIEWINSPIREBANNERPOINTSLABEL = 174;

  private static final int LAYOUT_VIEWINSPIREBUBBLESMALLVIEWMODEL = 175;

  private static final int LAYOUT_VIEWINSPIREBUBBLEVIEWMODEL = 176;

  private static final int LAYOUT_VIEWINSPIRECARD = 177;

  private static final int LAYOUT_VIEWINSPIRECARDCONTENT = 178;

  private static final int LAYOUT_VIEWINSPIRECARDMISMATCHDIALOG = 179;

  private static final int LAYOUT_VIEWLABELICONTOOLTIP = 180;

  private static final int LAYOUT_VIEWLABELVALUE = 181;

  private static final int LAYOUT_VIEWLABELVALUETOOLTIP = 182;

  private static final int LAYOUT_VIEWLABELVALUES = 183;

  private static final int LAYOUT_VIEWLABELLEDSPINNER = 184;

  private static final int LAYOUT_VIEWLOADINGROUNDEDBUTTON = 185;

  private static final int LAYOUT_VIEWLOGININVITATIONDIALOG = 186;

  private static final int LAYOUT_VIEWLOGOUTDIALOG = 187;

  private static final int LAYOUT_VIEWLOTTERYPROCESSDIALOG = 188;

  private static final int LAYOUT_VIEWMODALACTIVITYCONTAINER = 189;

  private static final int LAYOUT_VIEWMOREINFO = 190;

  private static final int LAYOUT_VIEWMOREINFOINSPIRECARD = 191;

  private static final int LAYOUT_VIEWMOREINFOSOCIALMEDIA = 192;

  private static final int LAYOUT_VIEWMOREITEM = 193;

  private static final int LAYOUT_VIEWMULTIBUBBLESDETAILDIALOG = 194;

  private static final int LAYOUT_VIEWMYOFFER = 195;

  private static final int LAYOUT_VIEWMYOFFERS = 196;

  private static final int LAYOUT_VIEWMYOFFERSEMPTY = 197;

  /**
   * view_my_offers_inspire_banner has only a layout-w620dp case in getBindingGroup4.
   */
  private static final int LAYOUT_VIEWMYOFFERSINSPIREBANNER = 198;

  private static final int LAYOUT_VIEWMYOFFERSNOOFFERS = 199;

  /**
   * 200 ends group 4.
   */
  private static final int LAYOUT_VIEWMYOFFERSNOOFFERSCOMPLETEREGISTRATION = 200;

  /**
   * 201 starts getBindingGroup5's block, which runs to 250.
   */
  private static final int LAYOUT_VIEWMYOFFERSNOOFFERSCONTENT = 201;

  private static final int LAYOUT_VIEWNODATAAVAILABLE = 202;

  private static final int LAYOUT_VIEWNOINTERNET = 203;

  private static final int LAYOUT_VIEWNOSTORESWITHPOSTALCODE = 204;

  private static final int LAYOUT_VIEWONBOARDINGINSPIRECARD = 205;

  private static final int LAYOUT_VIEWONBOARDINGLOGIN = 206;

  private static final int LAYOUT_VIEWPAYMENTCONFIRMATIONCONTENT = 207;

  private static final int LAYOUT_VIEWPAYMENTCONTENT = 208;

  private static final int LAYOUT_VIEWPAYMENTEXPIRATIONDATESECURITYCODE = 209;

  private static final int LAYOUT_VIEWPAYMENTGIFTCARD = 210;

  private static final int LAYOUT_VIEWPAYMENTINSPIREPOINTS = 211;

  private static final int LAYOUT_VIEWPRICEFEEHINT = 212;

  private static final int LAYOUT_VIEWPRIVATEIMPORTBANNER = 213;

  private static final int LAYOUT_VIEWPRODUCTAVAILABILITYSECTION = 214;

  private static final int LAYOUT_VIEWPRODUCTDETAILIMAGE = 215;

  private static final int LAYOUT_VIEWPRODUCTDETAILIMAGESECTION = 216;

  private static final int LAYOUT_VIEWPRODUCTDETAILINSPIREBUBBLE = 217;

  private static final int LAYOUT_VIEWPRODUCTDETAILNAMESECTION = 218;

  private static final int LAYOUT_VIEWPRODUCTDETAILPORTRAIT = 219;

  private static final int LAYOUT_VIEWPRODUCTDETAILS = 220;

  private static final int LAYOUT_VIEWPRODUCTDETAILSAVAILABILITY = 221;

  private static final int LAYOUT_VIEWPRODUCTDETAILSBUTTONSSECTION = 222;

  private static final int LAYOUT_VIEWPRODUCTDETAILSDETAILEDINFORMATION = 223;

  private static final int LAYOUT_VIEWPRODUCTDETAILSONLINEQUANTITY = 224;

  private static final int LAYOUT_VIEWPRODUCTDETAILSTOPPICKS = 225;

  private static final int LAYOUT_VIEWPRODUCTPROMOTIONCATEGORY = 226;

  private static final int LAYOUT_VIEWPRODUCTPROMOTIONS = 227;

  private static final int LAYOUT_VIEWPRODUCTQUANTITYSECTION = 228;

  private static final int LAYOUT_VIEWPRODUCTSUMMARYBAREINFO = 229;

  private static final int LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORY = 230;

  private static final int LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORYGRID = 231;

  private static final int LAYOUT_VIEWPROFILESEGMENTLINK = 232;

  private static final int LAYOUT_VIEWPURCHASEPROFILEBADGELIST = 233;

  private static final int LAYOUT_VIEWPURCHASEPROFILECONTENT = 234;

  private static final int LAYOUT_VIEWPURCHASEPROFILECONTENTCONTAINER = 235;

  private static final int LAYOUT_VIEWPURCHASEPROFILEGENERAL = 236;

  private static final int LAYOUT_VIEWPURCHASEPROFILEPLACEHOLDER = 237;

  private static final int LAYOUT_VIEWPURCHASEPROFILEPREFERREDPRODUCTS = 238;

  private static final int LAYOUT_VIEWRECIPEINGREDIENTMISSING = 239;

  private static final int LAYOUT_VIEWRELOGINDIALOG = 240;

  private static final int LAYOUT_VIEWREMOVEINSPIRECARDCONFIRMATIONDIALOG = 241;

  private static final int LAYOUT_VIEWREPORTREVIEW = 242;

  private static final int LAYOUT_VIEWREVIEWCELL = 243;

  private static final int LAYOUT_VIEWREVIEWCELLCARD = 244;

  private static final int LAYOUT_VIEWREVIEWCELLCONTENT = 245;

  private static final int LAYOUT_VIEWREVIEWCONFIRMATIONPOPUPDIALOG = 246;

  private static final int LAYOUT_VIEWREVIEWHEADER = 247;

  private static final int LAYOUT_VIEWREVIEWHEADERCARD = 248;

  private static final int LAYOUT_VIEWREVIEWHEADERCONTENT = 249;

  /**
   * 250 ends group 5. view_rounded_button is also one of the array-taking layouts.
   */
  private static final int LAYOUT_VIEWROUNDEDBUTTON = 250;

  /**
   * 251 starts getBindingGroup6, which takes 251 to 274 and the three later numbers 275 to 277.
   */
  private static final int LAYOUT_VIEWSEARCHRESULTSERROR = 251;

  private static final int LAYOUT_VIEWSHIPPINGADDRESSADDRESSLINE = 252;

  private static final int LAYOUT_VIEWSHIPPINGMETHODTILE = 253;

  private static final int LAYOUT_VIEWSHIPPINGPERIODTILE = 254;

  private static final int LAYOUT_VIEWSHOPPINGCARTBOTTOM = 255;

  private static final int LAYOUT_VIEWSHOPPINGCARTEMPTYVIEW = 256;

  private static final int LAYOUT_VIEWSHOPPINGCARTPROMOTION = 257;

  private static final int LAYOUT_VIEWSHOPPINGCARTPROMOTIONCELL = 258;

  private static final int LAYOUT_VIEWSHOWINSPIRECARDEXPLANATION = 259;

  private static final int LAYOUT_VIEWSIMPLESTOREDETAIL = 260;

  private static final int LAYOUT_VIEWSIMPLESTORELOCATOR = 261;

  private static final int LAYOUT_VIEWSPINNERDROPDOWNROW = 262;

  private static final int LAYOUT_VIEWSTOREDETAIL = 263;

  private static final int LAYOUT_VIEWSTOREDETAILBOTTOMCONTENT = 264;

  private static final int LAYOUT_VIEWSTOREDETAILSOPENINGHOURTEMPORARILYCLOSED = 265;

  private static final int LAYOUT_VIEWSTORELOCATOR = 266;

  private static final int LAYOUT_VIEWSTORELOCATORCONSENTWARNING = 267;

  private static final int LAYOUT_VIEWSTORETOPPICKS = 268;

  private static final int LAYOUT_VIEWSTORETOPPICKSFRAGMENT = 269;

  private static final int LAYOUT_VIEWSUBMITREVIEW = 270;

  private static final int LAYOUT_VIEWSYSTEMPARAMETERNOTICEDIALOG = 271;

  private static final int LAYOUT_VIEWTOOLBAR = 272;

  private static final int LAYOUT_VIEWVERTICALLABELVALUE = 273;

  /**
   * 274 is the last number given in name order. The constants after it were numbered by addition,
   * so the alphabetical pattern holds only up to here, and a new layout added in name order would
   * have to renumber everything after it.
   */
  private static final int LAYOUT_VIEWYESNODIALOG = 274;

  // The home delivery step's own screen, added after the alphabetical run; handled by group 6.
  private static final int LAYOUT_ACTIVITYCHOOSEHOMEDELIVERY = 275;

  // The facet value list of the older filters screen, also after the run; handled by group 6.
  private static final int LAYOUT_ACTIVITYFILTERSSTANDALONELIST = 276;

  // The store pickup step's own screen, also after the run; handled by group 6.
  private static final int LAYOUT_ACTIVITYCHOOSESTOREDELIVERY = 277;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above. The 274 passed here
   * is only the starting capacity; SparseIntArray grows when the static block stores all 277
   * entries. Keys are kept sorted and found by binary search, so each get costs O(log n). The
   * table is written only in the static initializer and is afterwards read by getDataBinder and
   * getLayoutId.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(274);

  static {
    // Each put links one resource id to its internal number. If one line is dropped, both
    // getDataBinder overloads return null for that layout and getLayoutId returns 0, even though
    // its case code below still exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_address_verification, LAYOUT_ACTIVITYADDRESSVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_checkout_summary_step, LAYOUT_ACTIVITYCHECKOUTSUMMARYSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_delivery, LAYOUT_ACTIVITYCHOOSEDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_account, LAYOUT_ACTIVITYCLOSEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_close_account_confirmation, LAYOUT_ACTIVITYCLOSEACCOUNTCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_account, LAYOUT_ACTIVITYCREATEACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_new_password, LAYOUT_ACTIVITYCREATENEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_shipping_address, LAYOUT_ACTIVITYEDITSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_fragment, LAYOUT_ACTIVITYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generic_text, LAYOUT_ACTIVITYGENERICTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hidden_config, LAYOUT_ACTIVITYHIDDENCONFIG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspire_card, LAYOUT_ACTIVITYINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_inspire_points_details, LAYOUT_ACTIVITYINSPIREPOINTSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_legal_notes, LAYOUT_ACTIVITYLEGALNOTES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_manage_inspire_card, LAYOUT_ACTIVITYMANAGEINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_offer_details, LAYOUT_ACTIVITYOFFERDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_confirmation_step, LAYOUT_ACTIVITYPAYMENTCONFIRMATIONSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_payment_step, LAYOUT_ACTIVITYPAYMENTSTEP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_details, LAYOUT_ACTIVITYPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_image, LAYOUT_ACTIVITYPRODUCTIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile, LAYOUT_ACTIVITYPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recipe_detail, LAYOUT_ACTIVITYRECIPEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_inspire_card, LAYOUT_ACTIVITYSCANINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_product, LAYOUT_ACTIVITYSCANPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_results, LAYOUT_ACTIVITYSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_store_postal_code, LAYOUT_ACTIVITYSEARCHSTOREPOSTALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_addresses, LAYOUT_ACTIVITYSHIPPINGADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shipping_and_billing_form, LAYOUT_ACTIVITYSHIPPINGANDBILLINGFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_shopping_cart, LAYOUT_ACTIVITYSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_locator_standalone, LAYOUT_ACTIVITYSTORELOCATORSTANDALONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_store_top_picks, LAYOUT_ACTIVITYSTORETOPPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web_browser, LAYOUT_ACTIVITYWEBBROWSER);
    // Only the root tag decides the binding class. This entry merely makes the layout known, and
    // its case in getBindingGroup1 then accepts only the plain "layout/" tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buy_with_googlepay_button, LAYOUT_BUYWITHGOOGLEPAYBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.card_form, LAYOUT_CARDFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkout_summary_content, LAYOUT_CHECKOUTSUMMARYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.edit_text_form_view, LAYOUT_EDITTEXTFORMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_checkbox_view, LAYOUT_FORMCHECKBOXVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_drop_down_view, LAYOUT_FORMDROPDOWNVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.form_separator_view, LAYOUT_FORMSEPARATORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_purchase_profile, LAYOUT_FRAGMENTPURCHASEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stack, LAYOUT_FRAGMENTSTACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_subcategory_purchase_profile, LAYOUT_FRAGMENTSUBCATEGORYPURCHASEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_address_card, LAYOUT_ITEMADDRESSCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_article_placeholder, LAYOUT_ITEMARTICLEPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_checkout_store, LAYOUT_ITEMCHECKOUTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_offers_placeholder, LAYOUT_ITEMHOMEOFFERSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_product_offer_kiosk_placeholder, LAYOUT_ITEMHOMEPRODUCTOFFERKIOSKPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_promotion_banner, LAYOUT_ITEMHOMEPROMOTIONBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspire_card_number, LAYOUT_ITEMINSPIRECARDNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspire_points_row, LAYOUT_ITEMINSPIREPOINTSROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_inspire_points_row_first, LAYOUT_ITEMINSPIREPOINTSROWFIRST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modal_option, LAYOUT_ITEMMODALOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_all_naps_item, LAYOUT_ITEMMYOFFERSALLNAPSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_carousel, LAYOUT_ITEMMYOFFERSCAROUSEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_nap_carousel_buttons, LAYOUT_ITEMMYOFFERSNAPCAROUSELBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_nap_item, LAYOUT_ITEMMYOFFERSNAPITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_placeholder, LAYOUT_ITEMMYOFFERSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_product, LAYOUT_ITEMMYOFFERSPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_promotion, LAYOUT_ITEMMYOFFERSPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_promotion_v2, LAYOUT_ITEMMYOFFERSPROMOTIONV2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_offers_section_header, LAYOUT_ITEMMYOFFERSSECTIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_payment_method, LAYOUT_ITEMPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_card_placeholder, LAYOUT_ITEMPRODUCTCARDPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_details_page, LAYOUT_ITEMPRODUCTDETAILSPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary, LAYOUT_ITEMPRODUCTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_content, LAYOUT_ITEMPRODUCTSUMMARYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_content_grid, LAYOUT_ITEMPRODUCTSUMMARYCONTENTGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_content_top, LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_content_top_grid, LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOPGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_grid, LAYOUT_ITEMPRODUCTSUMMARYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_home_kiosk, LAYOUT_ITEMPRODUCTSUMMARYHOMEKIOSK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_placeholder, LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_placeholder_grid, LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDERGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_purchase_history, LAYOUT_ITEMPRODUCTSUMMARYPURCHASEHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_swipeable, LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_swipeable_content, LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_summary_swipeable_grid, LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLEGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_badge, LAYOUT_ITEMPURCHASEPROFILEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_category_header, LAYOUT_ITEMPURCHASEPROFILECATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_detailed, LAYOUT_ITEMPURCHASEPROFILEDETAILED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_general, LAYOUT_ITEMPURCHASEPROFILEGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_general_placeholder, LAYOUT_ITEMPURCHASEPROFILEGENERALPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_purchase_profile_property, LAYOUT_ITEMPURCHASEPROFILEPROPERTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_report_reason, LAYOUT_ITEMREPORTREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_placeholder, LAYOUT_ITEMREVIEWPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_review_placeholder_small, LAYOUT_ITEMREVIEWPLACEHOLDERSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipping_address, LAYOUT_ITEMSHIPPINGADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shipping_address_placeholder, LAYOUT_ITEMSHIPPINGADDRESSPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store, LAYOUT_ITEMSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_header, LAYOUT_ITEMSTOREHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_top_pick, LAYOUT_ITEMSTORETOPPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_top_pick_header, LAYOUT_ITEMSTORETOPPICKHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_store_top_pick_placeholder, LAYOUT_ITEMSTORETOPPICKPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_pick, LAYOUT_ITEMTOPPICK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_top_pick_placeholder, LAYOUT_ITEMTOPPICKPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_title_text_balloon, LAYOUT_LAYOUTTITLETEXTBALLOON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.password_edit_text, LAYOUT_PASSWORDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.payment_method_picker, LAYOUT_PAYMENTMETHODPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_detail_placeholder, LAYOUT_RECIPEDETAILPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_detail_view, LAYOUT_RECIPEDETAILVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_preping_info_view, LAYOUT_RECIPEPREPINGINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_tab_selector_view, LAYOUT_RECIPETABSELECTORVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_tab_view, LAYOUT_RECIPETABVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recipe_vertical_preping_info_view, LAYOUT_RECIPEVERTICALPREPINGINFOVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.store_detail_header, LAYOUT_STOREDETAILHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.two_buttons_warning_dialog, LAYOUT_TWOBUTTONSWARNINGDIALOG);
    // From here on the names start with view_, which accounts for most of groups 3 to 6; numbering
    // still follows names exactly, so this entry gets 111.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_communication, LAYOUT_VIEWACCOUNTCOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_credentials, LAYOUT_VIEWACCOUNTCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_inspire_communication, LAYOUT_VIEWACCOUNTINSPIRECOMMUNICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_account_personal_informations, LAYOUT_VIEWACCOUNTPERSONALINFORMATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_selection, LAYOUT_VIEWADDRESSSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_verification_addressline, LAYOUT_VIEWADDRESSVERIFICATIONADDRESSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_verification_content, LAYOUT_VIEWADDRESSVERIFICATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_verification_placeholder, LAYOUT_VIEWADDRESSVERIFICATIONPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_verification_suggestion_item, LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_address_verification_suggestions, LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_advantage_item, LAYOUT_VIEWADVANTAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_alert_dialog_password, LAYOUT_VIEWALERTDIALOGPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_reviews, LAYOUT_VIEWALLREVIEWS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_reviews_fragment, LAYOUT_VIEWALLREVIEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_top_picks, LAYOUT_VIEWALLTOPPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_all_top_picks_fragment, LAYOUT_VIEWALLTOPPICKSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_base_dialog, LAYOUT_VIEWBASEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_error_message, LAYOUT_VIEWCARTERRORMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_item, LAYOUT_VIEWCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_item_swipeable, LAYOUT_VIEWCARTITEMSWIPEABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_quantity_update, LAYOUT_VIEWCARTQUANTITYUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_shipping_date, LAYOUT_VIEWCARTSHIPPINGDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_shipping_method, LAYOUT_VIEWCARTSHIPPINGMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_cart_shipping_methods, LAYOUT_VIEWCARTSHIPPINGMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_bottom_bar, LAYOUT_VIEWCHECKOUTBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_bottom_loading_bar, LAYOUT_VIEWCHECKOUTBOTTOMLOADINGBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_inspire_points, LAYOUT_VIEWCHECKOUTINSPIREPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_price_section, LAYOUT_VIEWCHECKOUTPRICESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_summary_detail, LAYOUT_VIEWCHECKOUTSUMMARYDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_checkout_summary_placeholder, LAYOUT_VIEWCHECKOUTSUMMARYPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_delivery_method_content, LAYOUT_VIEWCHOOSEDELIVERYMETHODCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_home_delivery_content, LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_home_delivery_content_info_box, LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENTINFOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_store_delivery_content, LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_choose_store_delivery_content_longer_times_box, LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENTLONGERTIMESBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_close_account_inspire_section, LAYOUT_VIEWCLOSEACCOUNTINSPIRESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_close_account_section, LAYOUT_VIEWCLOSEACCOUNTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contingency_popup_dialog, LAYOUT_VIEWCONTINGENCYPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_credit_card_flip, LAYOUT_VIEWCREDITCARDFLIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_credit_card_flip_face, LAYOUT_VIEWCREDITCARDFLIPFACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_dated_scan_history, LAYOUT_VIEWDATEDSCANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_delivery_delay_and_fees, LAYOUT_VIEWDELIVERYDELAYANDFEES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_delivery_placeholder, LAYOUT_VIEWDELIVERYPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_home_delivery, LAYOUT_VIEWEMPTYHOMEDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_scan_history, LAYOUT_VIEWEMPTYSCANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_empty_shipping_addresses, LAYOUT_VIEWEMPTYSHIPPINGADDRESSES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_expert_rating, LAYOUT_VIEWEXPERTRATING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_content, LAYOUT_VIEWFORMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_fragment_container, LAYOUT_VIEWFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_dialog, LAYOUT_VIEWGENERICDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_error, LAYOUT_VIEWGENERICERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_error_page, LAYOUT_VIEWGENERICERRORPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_generic_two_button_dialog, LAYOUT_VIEWGENERICTWOBUTTONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_gift_card_dialog, LAYOUT_VIEWGIFTCARDDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home, LAYOUT_VIEWHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_buttons_section, LAYOUT_VIEWHOMEBUTTONSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_content, LAYOUT_VIEWHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_inspire_banner, LAYOUT_VIEWHOMEINSPIREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_inspire_banner_square, LAYOUT_VIEWHOMEINSPIREBANNERSQUARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_offer_section, LAYOUT_VIEWHOMEOFFERSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_promotions_banner, LAYOUT_VIEWHOMEPROMOTIONSBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_home_store_section, LAYOUT_VIEWHOMESTORESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_banner_dollars_label, LAYOUT_VIEWINSPIREBANNERDOLLARSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_banner_points_label, LAYOUT_VIEWINSPIREBANNERPOINTSLABEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_bubble_small_view_model, LAYOUT_VIEWINSPIREBUBBLESMALLVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_bubble_view_model, LAYOUT_VIEWINSPIREBUBBLEVIEWMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_card, LAYOUT_VIEWINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_card_content, LAYOUT_VIEWINSPIRECARDCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_inspire_card_mismatch_dialog, LAYOUT_VIEWINSPIRECARDMISMATCHDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_icon_tooltip, LAYOUT_VIEWLABELICONTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_value, LAYOUT_VIEWLABELVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_value_tooltip, LAYOUT_VIEWLABELVALUETOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_label_values, LAYOUT_VIEWLABELVALUES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_labelled_spinner, LAYOUT_VIEWLABELLEDSPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_loading_rounded_button, LAYOUT_VIEWLOADINGROUNDEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_login_invitation_dialog, LAYOUT_VIEWLOGININVITATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_logout_dialog, LAYOUT_VIEWLOGOUTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_lottery_process_dialog, LAYOUT_VIEWLOTTERYPROCESSDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_modal_activity_container, LAYOUT_VIEWMODALACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_info, LAYOUT_VIEWMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_info_inspire_card, LAYOUT_VIEWMOREINFOINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_info_social_media, LAYOUT_VIEWMOREINFOSOCIALMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_more_item, LAYOUT_VIEWMOREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_multi_bubbles_detail_dialog, LAYOUT_VIEWMULTIBUBBLESDETAILDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offer, LAYOUT_VIEWMYOFFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers, LAYOUT_VIEWMYOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers_empty, LAYOUT_VIEWMYOFFERSEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers_inspire_banner, LAYOUT_VIEWMYOFFERSINSPIREBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers_no_offers, LAYOUT_VIEWMYOFFERSNOOFFERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers_no_offers_complete_registration, LAYOUT_VIEWMYOFFERSNOOFFERSCOMPLETEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_my_offers_no_offers_content, LAYOUT_VIEWMYOFFERSNOOFFERSCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_data_available, LAYOUT_VIEWNODATAAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_internet, LAYOUT_VIEWNOINTERNET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_no_stores_with_postal_code, LAYOUT_VIEWNOSTORESWITHPOSTALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_inspire_card, LAYOUT_VIEWONBOARDINGINSPIRECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_onboarding_login, LAYOUT_VIEWONBOARDINGLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_confirmation_content, LAYOUT_VIEWPAYMENTCONFIRMATIONCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_content, LAYOUT_VIEWPAYMENTCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_expiration_date_security_code, LAYOUT_VIEWPAYMENTEXPIRATIONDATESECURITYCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_gift_card, LAYOUT_VIEWPAYMENTGIFTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_payment_inspire_points, LAYOUT_VIEWPAYMENTINSPIREPOINTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_price_fee_hint, LAYOUT_VIEWPRICEFEEHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_private_import_banner, LAYOUT_VIEWPRIVATEIMPORTBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_availability_section, LAYOUT_VIEWPRODUCTAVAILABILITYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_image, LAYOUT_VIEWPRODUCTDETAILIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_image_section, LAYOUT_VIEWPRODUCTDETAILIMAGESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_inspire_bubble, LAYOUT_VIEWPRODUCTDETAILINSPIREBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_name_section, LAYOUT_VIEWPRODUCTDETAILNAMESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_detail_portrait, LAYOUT_VIEWPRODUCTDETAILPORTRAIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details, LAYOUT_VIEWPRODUCTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details_availability, LAYOUT_VIEWPRODUCTDETAILSAVAILABILITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details_buttons_section, LAYOUT_VIEWPRODUCTDETAILSBUTTONSSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details_detailed_information, LAYOUT_VIEWPRODUCTDETAILSDETAILEDINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details_online_quantity, LAYOUT_VIEWPRODUCTDETAILSONLINEQUANTITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_details_top_picks, LAYOUT_VIEWPRODUCTDETAILSTOPPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_promotion_category, LAYOUT_VIEWPRODUCTPROMOTIONCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_promotions, LAYOUT_VIEWPRODUCTPROMOTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_quantity_section, LAYOUT_VIEWPRODUCTQUANTITYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_summary_bare_info, LAYOUT_VIEWPRODUCTSUMMARYBAREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_summary_scan_history, LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_summary_scan_history_grid, LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORYGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_profile_segment_link, LAYOUT_VIEWPROFILESEGMENTLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_badge_list, LAYOUT_VIEWPURCHASEPROFILEBADGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_content, LAYOUT_VIEWPURCHASEPROFILECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_content_container, LAYOUT_VIEWPURCHASEPROFILECONTENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_general, LAYOUT_VIEWPURCHASEPROFILEGENERAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_placeholder, LAYOUT_VIEWPURCHASEPROFILEPLACEHOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_purchase_profile_preferred_products, LAYOUT_VIEWPURCHASEPROFILEPREFERREDPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_recipe_ingredient_missing, LAYOUT_VIEWRECIPEINGREDIENTMISSING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_relogin_dialog, LAYOUT_VIEWRELOGINDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_remove_inspire_card_confirmation_dialog, LAYOUT_VIEWREMOVEINSPIRECARDCONFIRMATIONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_report_review, LAYOUT_VIEWREPORTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_cell, LAYOUT_VIEWREVIEWCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_cell_card, LAYOUT_VIEWREVIEWCELLCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_cell_content, LAYOUT_VIEWREVIEWCELLCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_confirmation_popup_dialog, LAYOUT_VIEWREVIEWCONFIRMATIONPOPUPDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_header, LAYOUT_VIEWREVIEWHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_header_card, LAYOUT_VIEWREVIEWHEADERCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_review_header_content, LAYOUT_VIEWREVIEWHEADERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_rounded_button, LAYOUT_VIEWROUNDEDBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_search_results_error, LAYOUT_VIEWSEARCHRESULTSERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shipping_address_addressline, LAYOUT_VIEWSHIPPINGADDRESSADDRESSLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shipping_method_tile, LAYOUT_VIEWSHIPPINGMETHODTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shipping_period_tile, LAYOUT_VIEWSHIPPINGPERIODTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shopping_cart_bottom, LAYOUT_VIEWSHOPPINGCARTBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shopping_cart_empty_view, LAYOUT_VIEWSHOPPINGCARTEMPTYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shopping_cart_promotion, LAYOUT_VIEWSHOPPINGCARTPROMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_shopping_cart_promotion_cell, LAYOUT_VIEWSHOPPINGCARTPROMOTIONCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_show_inspire_card_explanation, LAYOUT_VIEWSHOWINSPIRECARDEXPLANATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simple_store_detail, LAYOUT_VIEWSIMPLESTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_simple_store_locator, LAYOUT_VIEWSIMPLESTORELOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spinner_drop_down_row, LAYOUT_VIEWSPINNERDROPDOWNROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_detail, LAYOUT_VIEWSTOREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_detail_bottom_content, LAYOUT_VIEWSTOREDETAILBOTTOMCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_details_opening_hour_temporarily_closed, LAYOUT_VIEWSTOREDETAILSOPENINGHOURTEMPORARILYCLOSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_locator, LAYOUT_VIEWSTORELOCATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_locator_consent_warning, LAYOUT_VIEWSTORELOCATORCONSENTWARNING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_top_picks, LAYOUT_VIEWSTORETOPPICKS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_store_top_picks_fragment, LAYOUT_VIEWSTORETOPPICKSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_submit_review, LAYOUT_VIEWSUBMITREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_system_parameter_notice_dialog, LAYOUT_VIEWSYSTEMPARAMETERNOTICEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_vertical_label_value, LAYOUT_VIEWVERTICALLABELVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_yes_no_dialog, LAYOUT_VIEWYESNODIALOG);
    // The last three entries use numbers 275 to 277, out of name order. Their place in this block
    // does not affect lookups, because SparseIntArray orders its keys by resource id whatever the
    // insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_home_delivery, LAYOUT_ACTIVITYCHOOSEHOMEDELIVERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_filters_standalone_list, LAYOUT_ACTIVITYFILTERSSTANDALONELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_store_delivery, LAYOUT_ACTIVITYCHOOSESTOREDELIVERY);
  }

  /**
   * Names further mappers for the data binding library to consult alongside this one. The list is
   * built fresh on every call, with new mapper instances each time.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 3 matches the three mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The first entry is the base adapters mapper of the androidx data binding library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second and third entries come from other modules of the program; their tables are
    // separate from the one in this class.
    result.add(new com.dralanor.circumflex.android.DataBinderMapperImpl());
    result.add(new com.dralanor.scratchviewmodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds the binding for a layout with a single root view. The resource id is turned into an
   * internal number through the table, the view's tag is required, and a switch forwards the call
   * to the group method owning that number. An unknown resource id returns null. A known id with a
   * null tag throws RuntimeException, and a known id whose tag no case expects throws
   * IllegalArgumentException from the group method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id missing from the table yields 0. Example: R.layout.activity_main maps to 16,
    // which the switch below sends to getBindingGroup1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers belong to this table. The 0 from a missed lookup skips the tag check
    // and the switch entirely and ends at the null return.
    if(localizedLayoutId > 0) {
      // The root's tag is what the group methods compare against strings of the form
      // "layout/<name>_0", optionally with a folder qualifier after "layout", as in
      // "layout-w800dp/".
      final Object tag = view.getTag();
      // Without a tag the folder copy cannot be told apart, so this throws instead of guessing.
      // Doing the check once here spares every group method from repeating it.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Cases are listed in number order and split into six blocks of consecutive numbers, one
      // block per group method. A number has to appear both here and in its group method's switch.
      // If it is only here, the group method returns null; if it is only in the group method, this
      // switch falls through to the null at the end.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDRESSVERIFICATION:
        case  LAYOUT_ACTIVITYCHECKOUTSUMMARYSTEP:
        case  LAYOUT_ACTIVITYCHOOSEDELIVERY:
        case  LAYOUT_ACTIVITYCLOSEACCOUNT:
        case  LAYOUT_ACTIVITYCLOSEACCOUNTCONFIRMATION:
        case  LAYOUT_ACTIVITYCREATEACCOUNT:
        case  LAYOUT_ACTIVITYCREATENEWPASSWORD:
        case  LAYOUT_ACTIVITYEDITSHIPPINGADDRESS:
        case  LAYOUT_ACTIVITYFRAGMENT:
        case  LAYOUT_ACTIVITYGENERICTEXT:
        case  LAYOUT_ACTIVITYHIDDENCONFIG:
        case  LAYOUT_ACTIVITYINSPIRECARD:
        case  LAYOUT_ACTIVITYINSPIREPOINTSDETAILS:
        case  LAYOUT_ACTIVITYLEGALNOTES:
        case  LAYOUT_ACTIVITYLOGIN:
        case  LAYOUT_ACTIVITYMAIN:
        case  LAYOUT_ACTIVITYMAINTENANCE:
        case  LAYOUT_ACTIVITYMANAGEINSPIRECARD:
        case  LAYOUT_ACTIVITYOFFERDETAILS:
        case  LAYOUT_ACTIVITYPAYMENTCONFIRMATIONSTEP:
        case  LAYOUT_ACTIVITYPAYMENTSTEP:
        case  LAYOUT_ACTIVITYPRODUCTDETAILS:
        case  LAYOUT_ACTIVITYPRODUCTIMAGE:
        case  LAYOUT_ACTIVITYPROFILE:
        case  LAYOUT_ACTIVITYRECIPEDETAIL:
        case  LAYOUT_ACTIVITYSCANINSPIRECARD:
        case  LAYOUT_ACTIVITYSCANPRODUCT:
        case  LAYOUT_ACTIVITYSEARCHRESULTS:
        case  LAYOUT_ACTIVITYSEARCHSTOREPOSTALCODE:
        case  LAYOUT_ACTIVITYSETTINGS:
        case  LAYOUT_ACTIVITYSHIPPINGADDRESSES:
        case  LAYOUT_ACTIVITYSHIPPINGANDBILLINGFORM:
        case  LAYOUT_ACTIVITYSHOPPINGCART:
        case  LAYOUT_ACTIVITYSTORELOCATORSTANDALONE:
        case  LAYOUT_ACTIVITYSTORETOPPICKS:
        case  LAYOUT_ACTIVITYWEBBROWSER:
        case  LAYOUT_BUYWITHGOOGLEPAYBUTTON:
        case  LAYOUT_CARDFORM:
        case  LAYOUT_CHECKOUTSUMMARYCONTENT:
        case  LAYOUT_EDITTEXTFORMVIEW:
        case  LAYOUT_FORMCHECKBOXVIEW:
        case  LAYOUT_FORMDROPDOWNVIEW:
        case  LAYOUT_FORMSEPARATORVIEW:
        case  LAYOUT_FRAGMENTPURCHASEPROFILE:
        case  LAYOUT_FRAGMENTSTACK:
        case  LAYOUT_FRAGMENTSUBCATEGORYPURCHASEPROFILE:
        case  LAYOUT_ITEMADDRESSCARD:
        case  LAYOUT_ITEMARTICLEPLACEHOLDER:
        case  LAYOUT_ITEMCHECKOUTSTORE:
        case  LAYOUT_ITEMHOMEOFFERSPLACEHOLDER: {
          // Numbers 1 to 50. The tag is passed along already checked for null.
          return getBindingGroup1(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_ITEMHOMEPRODUCTOFFERKIOSKPLACEHOLDER:
        case  LAYOUT_ITEMHOMEPROMOTIONBANNER:
        case  LAYOUT_ITEMINSPIRECARDNUMBER:
        case  LAYOUT_ITEMINSPIREPOINTSROW:
        case  LAYOUT_ITEMINSPIREPOINTSROWFIRST:
        case  LAYOUT_ITEMMODALOPTION:
        case  LAYOUT_ITEMMYOFFERSALLNAPSITEM:
        case  LAYOUT_ITEMMYOFFERSCAROUSEL:
        case  LAYOUT_ITEMMYOFFERSNAPCAROUSELBUTTONS:
        case  LAYOUT_ITEMMYOFFERSNAPITEM:
        case  LAYOUT_ITEMMYOFFERSPLACEHOLDER:
        case  LAYOUT_ITEMMYOFFERSPRODUCT:
        case  LAYOUT_ITEMMYOFFERSPROMOTION:
        case  LAYOUT_ITEMMYOFFERSPROMOTIONV2:
        case  LAYOUT_ITEMMYOFFERSSECTIONHEADER:
        case  LAYOUT_ITEMPAYMENTMETHOD:
        case  LAYOUT_ITEMPRODUCTCARDPLACEHOLDER:
        case  LAYOUT_ITEMPRODUCTDETAILSPAGE:
        case  LAYOUT_ITEMPRODUCTSUMMARY:
        case  LAYOUT_ITEMPRODUCTSUMMARYCONTENT:
        case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTGRID:
        case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOP:
        case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOPGRID:
        case  LAYOUT_ITEMPRODUCTSUMMARYGRID:
        case  LAYOUT_ITEMPRODUCTSUMMARYHOMEKIOSK:
        case  LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDER:
        case  LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDERGRID:
        case  LAYOUT_ITEMPRODUCTSUMMARYPURCHASEHISTORY:
        case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLE:
        case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLECONTENT:
        case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLEGRID:
        case  LAYOUT_ITEMPURCHASEPROFILEBADGE:
        case  LAYOUT_ITEMPURCHASEPROFILECATEGORYHEADER:
        case  LAYOUT_ITEMPURCHASEPROFILEDETAILED:
        case  LAYOUT_ITEMPURCHASEPROFILEGENERAL:
        case  LAYOUT_ITEMPURCHASEPROFILEGENERALPLACEHOLDER:
        case  LAYOUT_ITEMPURCHASEPROFILEPROPERTY:
        case  LAYOUT_ITEMREPORTREASON:
        case  LAYOUT_ITEMREVIEWPLACEHOLDER:
        case  LAYOUT_ITEMREVIEWPLACEHOLDERSMALL:
        case  LAYOUT_ITEMSHIPPINGADDRESS:
        case  LAYOUT_ITEMSHIPPINGADDRESSPLACEHOLDER:
        case  LAYOUT_ITEMSTORE:
        case  LAYOUT_ITEMSTOREHEADER:
        case  LAYOUT_ITEMSTORETOPPICK:
        case  LAYOUT_ITEMSTORETOPPICKHEADER:
        case  LAYOUT_ITEMSTORETOPPICKPLACEHOLDER:
        case  LAYOUT_ITEMTOPPICK:
        case  LAYOUT_ITEMTOPPICKPLACEHOLDER:
        case  LAYOUT_LAYOUTTITLETEXTBALLOON: {
          // Numbers 51 to 100 go to the second group.
          return getBindingGroup2(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_PASSWORDEDITTEXT:
        case  LAYOUT_PAYMENTMETHODPICKER:
        case  LAYOUT_RECIPEDETAILPLACEHOLDER:
        case  LAYOUT_RECIPEDETAILVIEW:
        case  LAYOUT_RECIPEPREPINGINFOVIEW:
        case  LAYOUT_RECIPETABSELECTORVIEW:
        case  LAYOUT_RECIPETABVIEW:
        case  LAYOUT_RECIPEVERTICALPREPINGINFOVIEW:
        case  LAYOUT_STOREDETAILHEADER:
        case  LAYOUT_TWOBUTTONSWARNINGDIALOG:
        case  LAYOUT_VIEWACCOUNTCOMMUNICATION:
        case  LAYOUT_VIEWACCOUNTCREDENTIALS:
        case  LAYOUT_VIEWACCOUNTINSPIRECOMMUNICATION:
        case  LAYOUT_VIEWACCOUNTPERSONALINFORMATIONS:
        case  LAYOUT_VIEWADDRESSSELECTION:
        case  LAYOUT_VIEWADDRESSVERIFICATIONADDRESSLINE:
        case  LAYOUT_VIEWADDRESSVERIFICATIONCONTENT:
        case  LAYOUT_VIEWADDRESSVERIFICATIONPLACEHOLDER:
        case  LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONITEM:
        case  LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONS:
        case  LAYOUT_VIEWADVANTAGEITEM:
        case  LAYOUT_VIEWALERTDIALOGPASSWORD:
        case  LAYOUT_VIEWALLREVIEWS:
        case  LAYOUT_VIEWALLREVIEWSFRAGMENT:
        case  LAYOUT_VIEWALLTOPPICKS:
        case  LAYOUT_VIEWALLTOPPICKSFRAGMENT:
        case  LAYOUT_VIEWBASEDIALOG:
        case  LAYOUT_VIEWCARTERRORMESSAGE:
        case  LAYOUT_VIEWCARTITEM:
        case  LAYOUT_VIEWCARTITEMSWIPEABLE:
        case  LAYOUT_VIEWCARTQUANTITYUPDATE:
        case  LAYOUT_VIEWCARTSHIPPINGDATE:
        case  LAYOUT_VIEWCARTSHIPPINGMETHOD:
        case  LAYOUT_VIEWCARTSHIPPINGMETHODS:
        case  LAYOUT_VIEWCHECKOUTBOTTOMBAR:
        case  LAYOUT_VIEWCHECKOUTBOTTOMLOADINGBAR:
        case  LAYOUT_VIEWCHECKOUTINSPIREPOINTS:
        case  LAYOUT_VIEWCHECKOUTPRICESECTION:
        case  LAYOUT_VIEWCHECKOUTSUMMARYDETAIL:
        case  LAYOUT_VIEWCHECKOUTSUMMARYPLACEHOLDER:
        case  LAYOUT_VIEWCHOOSEDELIVERYMETHODCONTENT:
        case  LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENT:
        case  LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENTINFOBOX:
        case  LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENT:
        case  LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENTLONGERTIMESBOX:
        case  LAYOUT_VIEWCLOSEACCOUNTINSPIRESECTION:
        case  LAYOUT_VIEWCLOSEACCOUNTSECTION:
        case  LAYOUT_VIEWCONTINGENCYPOPUPDIALOG:
        case  LAYOUT_VIEWCREDITCARDFLIP:
        case  LAYOUT_VIEWCREDITCARDFLIPFACE: {
          // Numbers 101 to 150, including the two credit card flip layouts that also have
          // array-based cases.
          return getBindingGroup3(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_VIEWDATEDSCANHISTORY:
        case  LAYOUT_VIEWDELIVERYDELAYANDFEES:
        case  LAYOUT_VIEWDELIVERYPLACEHOLDER:
        case  LAYOUT_VIEWEMPTYHOMEDELIVERY:
        case  LAYOUT_VIEWEMPTYSCANHISTORY:
        case  LAYOUT_VIEWEMPTYSHIPPINGADDRESSES:
        case  LAYOUT_VIEWEXPERTRATING:
        case  LAYOUT_VIEWFORMCONTENT:
        case  LAYOUT_VIEWFRAGMENTCONTAINER:
        case  LAYOUT_VIEWGENERICDIALOG:
        case  LAYOUT_VIEWGENERICERROR:
        case  LAYOUT_VIEWGENERICERRORPAGE:
        case  LAYOUT_VIEWGENERICTWOBUTTONDIALOG:
        case  LAYOUT_VIEWGIFTCARDDIALOG:
        case  LAYOUT_VIEWHOME:
        case  LAYOUT_VIEWHOMEBUTTONSSECTION:
        case  LAYOUT_VIEWHOMECONTENT:
        case  LAYOUT_VIEWHOMEINSPIREBANNER:
        case  LAYOUT_VIEWHOMEINSPIREBANNERSQUARE:
        case  LAYOUT_VIEWHOMEOFFERSECTION:
        case  LAYOUT_VIEWHOMEPROMOTIONSBANNER:
        case  LAYOUT_VIEWHOMESTORESECTION:
        case  LAYOUT_VIEWINSPIREBANNERDOLLARSLABEL:
        case  LAYOUT_VIEWINSPIREBANNERPOINTSLABEL:
        case  LAYOUT_VIEWINSPIREBUBBLESMALLVIEWMODEL:
        case  LAYOUT_VIEWINSPIREBUBBLEVIEWMODEL:
        case  LAYOUT_VIEWINSPIRECARD:
        case  LAYOUT_VIEWINSPIRECARDCONTENT:
        case  LAYOUT_VIEWINSPIRECARDMISMATCHDIALOG:
        case  LAYOUT_VIEWLABELICONTOOLTIP:
        case  LAYOUT_VIEWLABELVALUE:
        case  LAYOUT_VIEWLABELVALUETOOLTIP:
        case  LAYOUT_VIEWLABELVALUES:
        case  LAYOUT_VIEWLABELLEDSPINNER:
        case  LAYOUT_VIEWLOADINGROUNDEDBUTTON:
        case  LAYOUT_VIEWLOGININVITATIONDIALOG:
        case  LAYOUT_VIEWLOGOUTDIALOG:
        case  LAYOUT_VIEWLOTTERYPROCESSDIALOG:
        case  LAYOUT_VIEWMODALACTIVITYCONTAINER:
        case  LAYOUT_VIEWMOREINFO:
        case  LAYOUT_VIEWMOREINFOINSPIRECARD:
        case  LAYOUT_VIEWMOREINFOSOCIALMEDIA:
        case  LAYOUT_VIEWMOREITEM:
        case  LAYOUT_VIEWMULTIBUBBLESDETAILDIALOG:
        case  LAYOUT_VIEWMYOFFER:
        case  LAYOUT_VIEWMYOFFERS:
        case  LAYOUT_VIEWMYOFFERSEMPTY:
        case  LAYOUT_VIEWMYOFFERSINSPIREBANNER:
        case  LAYOUT_VIEWMYOFFERSNOOFFERS:
        case  LAYOUT_VIEWMYOFFERSNOOFFERSCOMPLETEREGISTRATION: {
          // Numbers 151 to 200.
          return getBindingGroup4(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_VIEWMYOFFERSNOOFFERSCONTENT:
        case  LAYOUT_VIEWNODATAAVAILABLE:
        case  LAYOUT_VIEWNOINTERNET:
        case  LAYOUT_VIEWNOSTORESWITHPOSTALCODE:
        case  LAYOUT_VIEWONBOARDINGINSPIRECARD:
        case  LAYOUT_VIEWONBOARDINGLOGIN:
        case  LAYOUT_VIEWPAYMENTCONFIRMATIONCONTENT:
        case  LAYOUT_VIEWPAYMENTCONTENT:
        case  LAYOUT_VIEWPAYMENTEXPIRATIONDATESECURITYCODE:
        case  LAYOUT_VIEWPAYMENTGIFTCARD:
        case  LAYOUT_VIEWPAYMENTINSPIREPOINTS:
        case  LAYOUT_VIEWPRICEFEEHINT:
        case  LAYOUT_VIEWPRIVATEIMPORTBANNER:
        case  LAYOUT_VIEWPRODUCTAVAILABILITYSECTION:
        case  LAYOUT_VIEWPRODUCTDETAILIMAGE:
        case  LAYOUT_VIEWPRODUCTDETAILIMAGESECTION:
        case  LAYOUT_VIEWPRODUCTDETAILINSPIREBUBBLE:
        case  LAYOUT_VIEWPRODUCTDETAILNAMESECTION:
        case  LAYOUT_VIEWPRODUCTDETAILPORTRAIT:
        case  LAYOUT_VIEWPRODUCTDETAILS:
        case  LAYOUT_VIEWPRODUCTDETAILSAVAILABILITY:
        case  LAYOUT_VIEWPRODUCTDETAILSBUTTONSSECTION:
        case  LAYOUT_VIEWPRODUCTDETAILSDETAILEDINFORMATION:
        case  LAYOUT_VIEWPRODUCTDETAILSONLINEQUANTITY:
        case  LAYOUT_VIEWPRODUCTDETAILSTOPPICKS:
        case  LAYOUT_VIEWPRODUCTPROMOTIONCATEGORY:
        case  LAYOUT_VIEWPRODUCTPROMOTIONS:
        case  LAYOUT_VIEWPRODUCTQUANTITYSECTION:
        case  LAYOUT_VIEWPRODUCTSUMMARYBAREINFO:
        case  LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORY:
        case  LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORYGRID:
        case  LAYOUT_VIEWPROFILESEGMENTLINK:
        case  LAYOUT_VIEWPURCHASEPROFILEBADGELIST:
        case  LAYOUT_VIEWPURCHASEPROFILECONTENT:
        case  LAYOUT_VIEWPURCHASEPROFILECONTENTCONTAINER:
        case  LAYOUT_VIEWPURCHASEPROFILEGENERAL:
        case  LAYOUT_VIEWPURCHASEPROFILEPLACEHOLDER:
        case  LAYOUT_VIEWPURCHASEPROFILEPREFERREDPRODUCTS:
        case  LAYOUT_VIEWRECIPEINGREDIENTMISSING:
        case  LAYOUT_VIEWRELOGINDIALOG:
        case  LAYOUT_VIEWREMOVEINSPIRECARDCONFIRMATIONDIALOG:
        case  LAYOUT_VIEWREPORTREVIEW:
        case  LAYOUT_VIEWREVIEWCELL:
        case  LAYOUT_VIEWREVIEWCELLCARD:
        case  LAYOUT_VIEWREVIEWCELLCONTENT:
        case  LAYOUT_VIEWREVIEWCONFIRMATIONPOPUPDIALOG:
        case  LAYOUT_VIEWREVIEWHEADER:
        case  LAYOUT_VIEWREVIEWHEADERCARD:
        case  LAYOUT_VIEWREVIEWHEADERCONTENT:
        case  LAYOUT_VIEWROUNDEDBUTTON: {
          // Numbers 201 to 250.
          return getBindingGroup5(component, view, localizedLayoutId, tag);
        }
        case  LAYOUT_VIEWSEARCHRESULTSERROR:
        case  LAYOUT_VIEWSHIPPINGADDRESSADDRESSLINE:
        case  LAYOUT_VIEWSHIPPINGMETHODTILE:
        case  LAYOUT_VIEWSHIPPINGPERIODTILE:
        case  LAYOUT_VIEWSHOPPINGCARTBOTTOM:
        case  LAYOUT_VIEWSHOPPINGCARTEMPTYVIEW:
        case  LAYOUT_VIEWSHOPPINGCARTPROMOTION:
        case  LAYOUT_VIEWSHOPPINGCARTPROMOTIONCELL:
        case  LAYOUT_VIEWSHOWINSPIRECARDEXPLANATION:
        case  LAYOUT_VIEWSIMPLESTOREDETAIL:
        case  LAYOUT_VIEWSIMPLESTORELOCATOR:
        case  LAYOUT_VIEWSPINNERDROPDOWNROW:
        case  LAYOUT_VIEWSTOREDETAIL:
        case  LAYOUT_VIEWSTOREDETAILBOTTOMCONTENT:
        case  LAYOUT_VIEWSTOREDETAILSOPENINGHOURTEMPORARILYCLOSED:
        case  LAYOUT_VIEWSTORELOCATOR:
        case  LAYOUT_VIEWSTORELOCATORCONSENTWARNING:
        case  LAYOUT_VIEWSTORETOPPICKS:
        case  LAYOUT_VIEWSTORETOPPICKSFRAGMENT:
        case  LAYOUT_VIEWSUBMITREVIEW:
        case  LAYOUT_VIEWSYSTEMPARAMETERNOTICEDIALOG:
        case  LAYOUT_VIEWTOOLBAR:
        case  LAYOUT_VIEWVERTICALLABELVALUE:
        case  LAYOUT_VIEWYESNODIALOG:
        // These three were appended after the last alphabetical case. They still reach
        // getBindingGroup6 because that method has cases for them, even though their numbers lie
        // outside the 251 to 274 run.
        case  LAYOUT_ACTIVITYCHOOSEHOMEDELIVERY:
        case  LAYOUT_ACTIVITYFILTERSSTANDALONELIST:
        case  LAYOUT_ACTIVITYCHOOSESTOREDELIVERY: {
          // Numbers 251 to 277, that is, the rest of the alphabetical list plus the three appended
          // layouts.
          return getBindingGroup6(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for any resource id that is not in the table. The null tells the caller that this
    // mapper has no binding for the id.
    return null;
  }

  /**
   * Builds a binding over several root views, for layouts with more than one top-level view. Only
   * the twenty layouts listed in this switch are accepted; any other layout, whether or not it is
   * in the table, returns null. The same twenty layouts are also handled on the single-view path,
   * which wraps its view in a one-element array and calls the same constructor, so both paths give
   * the same class for a layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Null or empty input returns null before the table is consulted, which guarantees that
    // views[0] below exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // This is the same lookup as in the single-view overload; a missing id gives 0 and ends at the
    // final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked; the tags on the other views are not looked
      // at here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // These cases are in no numeric order. Each one has a partner case in a group method that
      // wraps a single view as new View[]{view}, and an array-taking layout added here needs the
      // same class in both places.
      switch(localizedLayoutId) {
        // view_credit_card_flip, number 149. getBindingGroup3 builds the same CardFlipPairBinding
        // from a lone view.
        case  LAYOUT_VIEWCREDITCARDFLIP: {
          if("layout/view_credit_card_flip_0".equals(tag)) {
            return new app.ui.binding2.CardFlipPairBinding(component, views);
          }
          // A tag from any other folder copy, or a tag object that is not an equal String, throws.
          // The message holds the tag's string form, which helps trace which copy was inflated.
          throw new IllegalArgumentException("The tag for view_credit_card_flip is invalid. Received: " + tag);
        }
        // view_credit_card_flip_face, number 150, pairs with the wrapped LogoBindingImpl in
        // getBindingGroup3. That class differs from the LogoBinding built for view_toolbar in
        // getBindingGroup6.
        case  LAYOUT_VIEWCREDITCARDFLIPFACE: {
          if("layout/view_credit_card_flip_face_0".equals(tag)) {
            return new app.ui.binding2.LogoBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_credit_card_flip_face is invalid. Received: " + tag);
        }
        // view_generic_error_page, number 162. getBindingGroup4 builds the same CardFaceBinding
        // from a one-element array.
        case  LAYOUT_VIEWGENERICERRORPAGE: {
          if("layout/view_generic_error_page_0".equals(tag)) {
            return new app.ui.binding2.CardFaceBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_generic_error_page is invalid. Received: " + tag);
        }
        // view_more_item, number 193, pairs with the wrapped RecyclerButtonsBinding in
        // getBindingGroup4.
        case  LAYOUT_VIEWMOREITEM: {
          if("layout/view_more_item_0".equals(tag)) {
            return new app.ui.binding2.RecyclerButtonsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_more_item is invalid. Received: " + tag);
        }
        // view_no_internet, number 203. getBindingGroup5 wraps its single view for the same
        // ErrorMessageBinding constructor.
        case  LAYOUT_VIEWNOINTERNET: {
          if("layout/view_no_internet_0".equals(tag)) {
            return new app.ui.binding2.ErrorMessageBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_no_internet is invalid. Received: " + tag);
        }
        // view_payment_inspire_points, number 211, pairs with the CheckoutItemCheckboxBinding case
        // in getBindingGroup5.
        case  LAYOUT_VIEWPAYMENTINSPIREPOINTS: {
          if("layout/view_payment_inspire_points_0".equals(tag)) {
            return new app.ui.binding2.CheckoutItemCheckboxBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_payment_inspire_points is invalid. Received: " + tag);
        }
        // form_checkbox_view, number 41, is the array-taking layout with the lowest number; its
        // single-view partner is in getBindingGroup1.
        case  LAYOUT_FORMCHECKBOXVIEW: {
          if("layout/form_checkbox_view_0".equals(tag)) {
            return new app.ui.binding2.CheckBoxGroupBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for form_checkbox_view is invalid. Received: " + tag);
        }
        // view_search_results_error, number 251, is the only array-taking layout handled by
        // getBindingGroup6.
        case  LAYOUT_VIEWSEARCHRESULTSERROR: {
          if("layout/view_search_results_error_0".equals(tag)) {
            return new app.ui.binding2.ThreeTextBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_search_results_error is invalid. Received: " + tag);
        }
        // view_review_header_content, number 249. getBindingGroup5 wraps a lone view for the same
        // ProductReviewBinding.
        case  LAYOUT_VIEWREVIEWHEADERCONTENT: {
          if("layout/view_review_header_content_0".equals(tag)) {
            return new app.ui.binding2.ProductReviewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_review_header_content is invalid. Received: " + tag);
        }
        // form_separator_view, number 43, pairs with the DeliveryPlaceholderBinding case in
        // getBindingGroup1.
        case  LAYOUT_FORMSEPARATORVIEW: {
          if("layout/form_separator_view_0".equals(tag)) {
            return new app.ui.binding2.DeliveryPlaceholderBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for form_separator_view is invalid. Received: " + tag);
        }
        // view_checkout_price_section, number 138, pairs with the OrderSummaryBinding case in
        // getBindingGroup3.
        case  LAYOUT_VIEWCHECKOUTPRICESECTION: {
          if("layout/view_checkout_price_section_0".equals(tag)) {
            return new app.ui.binding2.OrderSummaryBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_checkout_price_section is invalid. Received: " + tag);
        }
        // recipe_preping_info_view, number 105. Its single-view form is in getBindingGroup3, next
        // to recipe_vertical_preping_info_view, which takes a single view only.
        case  LAYOUT_RECIPEPREPINGINFOVIEW: {
          if("layout/recipe_preping_info_view_0".equals(tag)) {
            return new app.ui.binding2.PrepInfoListBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for recipe_preping_info_view is invalid. Received: " + tag);
        }
        // view_product_promotion_category, number 226, pairs with the wrapped case in
        // getBindingGroup5.
        case  LAYOUT_VIEWPRODUCTPROMOTIONCATEGORY: {
          if("layout/view_product_promotion_category_0".equals(tag)) {
            return new app.ui.binding2.ViewProductPromotionCategoryBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_product_promotion_category is invalid. Received: " + tag);
        }
        // store_detail_header, number 109. getBindingGroup3 builds the same LabelsBinding from a
        // one-element array.
        case  LAYOUT_STOREDETAILHEADER: {
          if("layout/store_detail_header_0".equals(tag)) {
            return new app.ui.binding2.LabelsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for store_detail_header is invalid. Received: " + tag);
        }
        // form_drop_down_view, number 42, pairs with the RecipeServingsBinding case in
        // getBindingGroup1.
        case  LAYOUT_FORMDROPDOWNVIEW: {
          if("layout/form_drop_down_view_0".equals(tag)) {
            return new app.ui.binding2.RecipeServingsBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for form_drop_down_view is invalid. Received: " + tag);
        }
        // view_rounded_button, number 250, pairs with the LoadingProgressBinding case at the end
        // of getBindingGroup5.
        case  LAYOUT_VIEWROUNDEDBUTTON: {
          if("layout/view_rounded_button_0".equals(tag)) {
            return new app.ui.binding2.LoadingProgressBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_rounded_button is invalid. Received: " + tag);
        }
        // view_loading_rounded_button, number 185. Its single-view case is in getBindingGroup4.
        case  LAYOUT_VIEWLOADINGROUNDEDBUTTON: {
          if("layout/view_loading_rounded_button_0".equals(tag)) {
            return new app.ui.binding2.ViewLoadingRoundedButtonBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_loading_rounded_button is invalid. Received: " + tag);
        }
        // view_cart_quantity_update, number 131. getBindingGroup3 wraps a single view for the same
        // constructor.
        case  LAYOUT_VIEWCARTQUANTITYUPDATE: {
          if("layout/view_cart_quantity_update_0".equals(tag)) {
            return new app.ui.binding2.ViewCartQuantityUpdateBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_cart_quantity_update is invalid. Received: " + tag);
        }
        // view_labelled_spinner, number 184, pairs with the wrapped case in getBindingGroup4.
        case  LAYOUT_VIEWLABELLEDSPINNER: {
          if("layout/view_labelled_spinner_0".equals(tag)) {
            return new app.ui.binding2.ViewLabelledSpinnerBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for view_labelled_spinner is invalid. Received: " + tag);
        }
        // item_product_summary_swipeable_content, number 80, is the only array-taking layout in
        // getBindingGroup2.
        case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLECONTENT: {
          if("layout/item_product_summary_swipeable_content_0".equals(tag)) {
            return new app.ui.binding2.ItemProductSummarySwipeableContentBindingImpl(component, views);
          }
          throw new IllegalArgumentException("The tag for item_product_summary_swipeable_content is invalid. Received: " + tag);
        }
      }
    }
    // Reached for an unknown id, or for a known id outside the twenty array-taking layouts;
    // neither case throws.
    return null;
  }

  /**
   * Handles numbers 1 to 50. Each case compares the tag with the string for each folder copy of
   * its layout and builds the class tied to the copy that matched; an unmatched tag throws
   * IllegalArgumentException naming the layout and the tag received. The component is passed
   * unchanged to every constructor.
   */
  private final ViewDataBinding getBindingGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDRESSVERIFICATION: {
        // equals is called on the literal, so a non-String tag fails to match without error and
        // goes on to the throw, where string concatenation uses the tag's toString.
        if("layout/activity_address_verification_0".equals(tag)) {
          return new app.ui.binding2.AddressVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_address_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKOUTSUMMARYSTEP: {
        if("layout/activity_checkout_summary_step_0".equals(tag)) {
          return new app.ui.binding2.CheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_checkout_summary_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEDELIVERY: {
        if("layout/activity_choose_delivery_0".equals(tag)) {
          return new app.ui.binding2.ActivityChooseDeliveryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEACCOUNT: {
        if("layout/activity_close_account_0".equals(tag)) {
          // The classes built in this group mostly come from app.ui.binding2, each named in full
          // at its construction site rather than imported.
          return new app.ui.binding2.AccountClosureBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_close_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOSEACCOUNTCONFIRMATION: {
        if("layout/activity_close_account_confirmation_0".equals(tag)) {
          return new app.ui.binding2.ProductToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_close_account_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATEACCOUNT: {
        if("layout/activity_create_account_0".equals(tag)) {
          return new app.ui.binding2.AccountFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCREATENEWPASSWORD: {
        if("layout/activity_create_new_password_0".equals(tag)) {
          return new app.ui.binding2.LoginNewPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_create_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITSHIPPINGADDRESS: {
        if("layout/activity_edit_shipping_address_0".equals(tag)) {
          // A tag with the right layout name but a different index suffix, such as "_1", fails
          // this exact comparison and throws.
          return new app.ui.binding2.ScreenLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_shipping_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENT: {
        if("layout/activity_fragment_0".equals(tag)) {
          return new app.ui.binding2.ActivityFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGENERICTEXT: {
        if("layout/activity_generic_text_0".equals(tag)) {
          return new app.ui.binding2.ActivityGenericTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHIDDENCONFIG: {
        if("layout/activity_hidden_config_0".equals(tag)) {
          return new app.ui.binding2.ConfigBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hidden_config is invalid. Received: " + tag);
      }
      // activity_inspire_card has two variants. Android inflates the layout-w620dp copy when the
      // available width is at least 620dp, and its tag selects ActivityInspireCardBindingW620dpImpl; narrower
      // screens get IconRowBinding. The two classes differ, so code holding the result should work
      // through the common ViewDataBinding type or check the runtime class before casting.
      case  LAYOUT_ACTIVITYINSPIRECARD: {
        if("layout/activity_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.IconRowBinding(component, view);
        }
        if("layout-w620dp/activity_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.ActivityInspireCardBindingW620dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSPIREPOINTSDETAILS: {
        if("layout/activity_inspire_points_details_0".equals(tag)) {
          // One of six classes here from the bindings package rather than app.ui.binding2. The
          // others are built for buy_with_googlepay_button,
          // item_purchase_profile_general_placeholder, recipe_vertical_preping_info_view,
          // view_gift_card_dialog and activity_filters_standalone_list.
          return new bindings.InspirePointsDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inspire_points_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLEGALNOTES: {
        if("layout/activity_legal_notes_0".equals(tag)) {
          return new app.ui.binding2.ShippingLegalNotesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_legal_notes is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if("layout/activity_login_0".equals(tag)) {
          return new app.ui.binding2.LoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // activity_main switches class at 800dp of available width. Wider screens get
      // ActivityMainBindingW800dpImpl from the layout-w800dp copy; all others get ActivityMainBindingImpl. A
      // configuration change that crosses 800dp, such as rotating a tablet, recreates the activity
      // with the other class.
      case  LAYOUT_ACTIVITYMAIN: {
        if("layout/activity_main_0".equals(tag)) {
          return new app.ui.binding2.ActivityMainBindingImpl(component, view);
        }
        if("layout-w800dp/activity_main_0".equals(tag)) {
          return new app.ui.binding2.ActivityMainBindingW800dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTENANCE: {
        if("layout/activity_maintenance_0".equals(tag)) {
          return new app.ui.binding2.ActivityMaintenanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMANAGEINSPIRECARD: {
        if("layout/activity_manage_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.ManageDalleLiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_manage_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOFFERDETAILS: {
        if("layout/activity_offer_details_0".equals(tag)) {
          return new app.ui.binding2.ActivityOfferDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_offer_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTCONFIRMATIONSTEP: {
        if("layout/activity_payment_confirmation_step_0".equals(tag)) {
          return new app.ui.binding2.PaymentConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_confirmation_step is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPAYMENTSTEP: {
        if("layout/activity_payment_step_0".equals(tag)) {
          return new app.ui.binding2.PaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_payment_step is invalid. Received: " + tag);
      }
      // Here the w800dp check comes before the plain one, while in other cases it comes after. The
      // order has no effect, because each tag equals at most one literal. Wide screens get
      // ActivityProductDetailsBindingW800dpImpl and the rest get ToolbarPagerBinding.
      case  LAYOUT_ACTIVITYPRODUCTDETAILS: {
        if("layout-w800dp/activity_product_details_0".equals(tag)) {
          return new app.ui.binding2.ActivityProductDetailsBindingW800dpImpl(component, view);
        }
        if("layout/activity_product_details_0".equals(tag)) {
          return new app.ui.binding2.ToolbarPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTIMAGE: {
        if("layout/activity_product_image_0".equals(tag)) {
          return new app.ui.binding2.PhotoViewerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROFILE: {
        if("layout/activity_profile_0".equals(tag)) {
          return new app.ui.binding2.AccountScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      // Both variants of activity_recipe_detail hold the same views and give
      // app.ui.binding2.MainPagerBinding.
      case  LAYOUT_ACTIVITYRECIPEDETAIL: {
        if("layout-w800dp/activity_recipe_detail_0".equals(tag)) {
          return new app.ui.binding2.MainPagerBinding(component, view);
        }
        if("layout/activity_recipe_detail_0".equals(tag)) {
          return new app.ui.binding2.MainPagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recipe_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANINSPIRECARD: {
        if("layout/activity_scan_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.ScanBarcodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANPRODUCT: {
        if("layout/activity_scan_product_0".equals(tag)) {
          return new app.ui.binding2.ScannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHRESULTS: {
        if("layout/activity_search_results_0".equals(tag)) {
          return new app.ui.binding2.CoordinatorToolbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSEARCHSTOREPOSTALCODE: {
        if("layout/activity_search_store_postal_code_0".equals(tag)) {
          return new app.ui.binding2.StoreSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_search_store_postal_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if("layout/activity_settings_0".equals(tag)) {
          return new app.ui.binding2.SettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPPINGADDRESSES: {
        if("layout/activity_shipping_addresses_0".equals(tag)) {
          return new app.ui.binding2.ShippingAddressesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipping_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHIPPINGANDBILLINGFORM: {
        // The plain copy gives FormBinding. A width of 800dp or more inflates the layout-w800dp
        // copy and gives FormContentBinding, so code that casts the result to one of them fails at
        // the other width.
        if("layout/activity_shipping_and_billing_form_0".equals(tag)) {
          return new app.ui.binding2.FormBinding(component, view);
        }
        // This check runs only after the plain-folder check fails; each tag equals at most one
        // literal, so the order changes nothing.
        if("layout-w800dp/activity_shipping_and_billing_form_0".equals(tag)) {
          return new app.ui.binding2.FormContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shipping_and_billing_form is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSHOPPINGCART: {
        if("layout/activity_shopping_cart_0".equals(tag)) {
          return new app.ui.binding2.ShoppingCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORELOCATORSTANDALONE: {
        if("layout/activity_store_locator_standalone_0".equals(tag)) {
          return new app.ui.binding2.ActivityStoreLocatorStandaloneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_locator_standalone is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORETOPPICKS: {
        if("layout/activity_store_top_picks_0".equals(tag)) {
          return new app.ui.binding2.ActivityStoreTopPicksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_store_top_picks is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBBROWSER: {
        if("layout/activity_web_browser_0".equals(tag)) {
          return new app.ui.binding2.WebViewScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_web_browser is invalid. Received: " + tag);
      }
      case  LAYOUT_BUYWITHGOOGLEPAYBUTTON: {
        if("layout/buy_with_googlepay_button_0".equals(tag)) {
          // Built from the plain-folder tag only; this layout has no qualified copy here.
          return new bindings.BuyWithGooglePayButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for buy_with_googlepay_button is invalid. Received: " + tag);
      }
      case  LAYOUT_CARDFORM: {
        if("layout/card_form_0".equals(tag)) {
          return new app.ui.binding2.CreditCardFlipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for card_form is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKOUTSUMMARYCONTENT: {
        if("layout/checkout_summary_content_0".equals(tag)) {
          return new app.ui.binding2.CheckoutSummaryContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for checkout_summary_content is invalid. Received: " + tag);
      }
      case  LAYOUT_EDITTEXTFORMVIEW: {
        if("layout/edit_text_form_view_0".equals(tag)) {
          return new app.ui.binding2.TextFieldBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for edit_text_form_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMCHECKBOXVIEW: {
        if("layout/form_checkbox_view_0".equals(tag)) {
          // form_checkbox_view also has a case in the View[] overload. Wrapping the single root in
          // a one-element array makes both paths call the same constructor.
          return new app.ui.binding2.CheckBoxGroupBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for form_checkbox_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMDROPDOWNVIEW: {
        if("layout/form_drop_down_view_0".equals(tag)) {
          // As with the checkbox view, the single root goes into an array so that this path and
          // the array overload build identical RecipeServingsBinding objects.
          return new app.ui.binding2.RecipeServingsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for form_drop_down_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMSEPARATORVIEW: {
        if("layout/form_separator_view_0".equals(tag)) {
          // Wrapped in a one-element array for the same constructor the array overload uses for
          // form_separator_view.
          return new app.ui.binding2.DeliveryPlaceholderBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for form_separator_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPURCHASEPROFILE: {
        if("layout/fragment_purchase_profile_0".equals(tag)) {
          return new app.ui.binding2.FragmentPurchaseProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_purchase_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTACK: {
        if("layout/fragment_stack_0".equals(tag)) {
          return new app.ui.binding2.EmptyStateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stack is invalid. Received: " + tag);
      }
      // fragment_subcategory_purchase_profile gives ProductRecommendationsBinding from the plain
      // folder and FragmentSubcategoryPurchaseProfileBindingW800dpImpl from layout-w800dp.
      case  LAYOUT_FRAGMENTSUBCATEGORYPURCHASEPROFILE: {
        if("layout/fragment_subcategory_purchase_profile_0".equals(tag)) {
          return new app.ui.binding2.ProductRecommendationsBinding(component, view);
        }
        if("layout-w800dp/fragment_subcategory_purchase_profile_0".equals(tag)) {
          return new app.ui.binding2.FragmentSubcategoryPurchaseProfileBindingW800dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_subcategory_purchase_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDRESSCARD: {
        if("layout/item_address_card_0".equals(tag)) {
          return new app.ui.binding2.CardRecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_address_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMARTICLEPLACEHOLDER: {
        if("layout/item_article_placeholder_0".equals(tag)) {
          return new app.ui.binding2.LinearContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_article_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCHECKOUTSTORE: {
        if("layout/item_checkout_store_0".equals(tag)) {
          // ProductActionsBinding is built here and also for item_shipping_address in
          // getBindingGroup2, so one class serves two layouts.
          return new app.ui.binding2.ProductActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_checkout_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEOFFERSPLACEHOLDER: {
        if("layout/item_home_offers_placeholder_0".equals(tag)) {
          return new app.ui.binding2.ConstraintSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_offers_placeholder is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only 1 to 50 here, so this null is reached only if its case list and
    // this switch disagree.
    return null;
  }

  /**
   * Handles numbers 51 to 100, in the same way as getBindingGroup1.
   */
  private final ViewDataBinding getBindingGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_ITEMHOMEPRODUCTOFFERKIOSKPLACEHOLDER: {
        if("layout/item_home_product_offer_kiosk_placeholder_0".equals(tag)) {
          return new app.ui.binding2.CardSectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_product_offer_kiosk_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEPROMOTIONBANNER: {
        if("layout/item_home_promotion_banner_0".equals(tag)) {
          return new app.ui.binding2.ImageGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_promotion_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSPIRECARDNUMBER: {
        if("layout/item_inspire_card_number_0".equals(tag)) {
          return new app.ui.binding2.TextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspire_card_number is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSPIREPOINTSROW: {
        if("layout/item_inspire_points_row_0".equals(tag)) {
          return new app.ui.binding2.ItemInspirePointsRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspire_points_row is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINSPIREPOINTSROWFIRST: {
        if("layout/item_inspire_points_row_first_0".equals(tag)) {
          return new app.ui.binding2.ItemInspirePointsRowFirstBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_inspire_points_row_first is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMODALOPTION: {
        if("layout/item_modal_option_0".equals(tag)) {
          return new app.ui.binding2.RadioButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_modal_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSALLNAPSITEM: {
        if("layout/item_my_offers_all_naps_item_0".equals(tag)) {
          return new app.ui.binding2.NapAllArrivalsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_all_naps_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSCAROUSEL: {
        // At 620dp or more the layout-w620dp copy gives OffersNapCarouselBinding; narrower screens
        // get NapCarouselBinding from the plain copy.
        if("layout-w620dp/item_my_offers_carousel_0".equals(tag)) {
          return new app.ui.binding2.OffersNapCarouselBinding(component, view);
        }
        if("layout/item_my_offers_carousel_0".equals(tag)) {
          return new app.ui.binding2.NapCarouselBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_carousel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSNAPCAROUSELBUTTONS: {
        if("layout/item_my_offers_nap_carousel_buttons_0".equals(tag)) {
          return new app.ui.binding2.NapOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_nap_carousel_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSNAPITEM: {
        if("layout/item_my_offers_nap_item_0".equals(tag)) {
          // The class name here does not follow the layout name, so read the class from this line,
          // not from the layout name.
          return new app.ui.binding2.CartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_nap_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSPLACEHOLDER: {
        if("layout/item_my_offers_placeholder_0".equals(tag)) {
          return new app.ui.binding2.ItemMyOffersPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSPRODUCT: {
        if("layout/item_my_offers_product_0".equals(tag)) {
          return new app.ui.binding2.ProductSummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSPROMOTION: {
        // The plain copy gives ProductPricesBindingImpl and the layout-w620dp copy gives
        // CardTextBinding. The names share no pattern, so check the runtime class before casting.
        if("layout/item_my_offers_promotion_0".equals(tag)) {
          return new app.ui.binding2.ProductPricesBindingImpl(component, view);
        }
        if("layout-w620dp/item_my_offers_promotion_0".equals(tag)) {
          return new app.ui.binding2.CardTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSPROMOTIONV2: {
        if("layout/item_my_offers_promotion_v2_0".equals(tag)) {
          return new app.ui.binding2.InfoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_promotion_v2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMYOFFERSSECTIONHEADER: {
        if("layout/item_my_offers_section_header_0".equals(tag)) {
          return new app.ui.binding2.FrameTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_my_offers_section_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPAYMENTMETHOD: {
        if("layout/item_payment_method_0".equals(tag)) {
          return new app.ui.binding2.SummaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTCARDPLACEHOLDER: {
        if("layout/item_product_card_placeholder_0".equals(tag)) {
          return new app.ui.binding2.ItemProductCardPlaceholderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_card_placeholder is invalid. Received: " + tag);
      }
      // item_product_details_page gives ItemProductDetailsPageBindingW800dpImpl at 800dp or more and
      // AddToCartBinding below.
      case  LAYOUT_ITEMPRODUCTDETAILSPAGE: {
        if("layout-w800dp/item_product_details_page_0".equals(tag)) {
          return new app.ui.binding2.ItemProductDetailsPageBindingW800dpImpl(component, view);
        }
        if("layout/item_product_details_page_0".equals(tag)) {
          return new app.ui.binding2.AddToCartBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_details_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARY: {
        if("layout/item_product_summary_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYCONTENT: {
        if("layout/item_product_summary_content_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTGRID: {
        if("layout/item_product_summary_content_grid_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryContentGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_content_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOP: {
        if("layout/item_product_summary_content_top_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryContentTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_content_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYCONTENTTOPGRID: {
        if("layout/item_product_summary_content_top_grid_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryContentTopGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_content_top_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYGRID: {
        if("layout/item_product_summary_grid_0".equals(tag)) {
          return new app.ui.binding2.ProductGridBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYHOMEKIOSK: {
        if("layout/item_product_summary_home_kiosk_0".equals(tag)) {
          // ProductDetailBindingImpl is a different class from the ProductDetailBinding built for
          // view_inspire_bubble_view_model in getBindingGroup4; the similar names are easy to mix
          // up in a cast.
          return new app.ui.binding2.ProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_home_kiosk is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDER: {
        if("layout/item_product_summary_placeholder_0".equals(tag)) {
          return new app.ui.binding2.SectionHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYPLACEHOLDERGRID: {
        if("layout/item_product_summary_placeholder_grid_0".equals(tag)) {
          return new app.ui.binding2.ConstraintPanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_placeholder_grid is invalid. Received: " + tag);
      }
      // item_product_summary_purchase_history switches at 620dp: ItemProductSummaryPurchaseHistoryBindingW620dpImpl for the
      // wide copy, ItemProductSummaryPurchaseHistoryBindingImpl for the plain one.
      case  LAYOUT_ITEMPRODUCTSUMMARYPURCHASEHISTORY: {
        if("layout-w620dp/item_product_summary_purchase_history_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryPurchaseHistoryBindingW620dpImpl(component, view);
        }
        if("layout/item_product_summary_purchase_history_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummaryPurchaseHistoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_purchase_history is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLE: {
        if("layout/item_product_summary_swipeable_0".equals(tag)) {
          return new app.ui.binding2.HalfLeftSwipeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_swipeable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLECONTENT: {
        if("layout/item_product_summary_swipeable_content_0".equals(tag)) {
          // The only wrapped single-view case in this group; the array overload builds the same
          // class for this layout.
          return new app.ui.binding2.ItemProductSummarySwipeableContentBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for item_product_summary_swipeable_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSUMMARYSWIPEABLEGRID: {
        if("layout/item_product_summary_swipeable_grid_0".equals(tag)) {
          return new app.ui.binding2.ItemProductSummarySwipeableGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_product_summary_swipeable_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILEBADGE: {
        if("layout/item_purchase_profile_badge_0".equals(tag)) {
          return new app.ui.binding2.ImageProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILECATEGORYHEADER: {
        if("layout/item_purchase_profile_category_header_0".equals(tag)) {
          return new app.ui.binding2.ItemPurchaseProfileCategoryHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_category_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILEDETAILED: {
        if("layout/item_purchase_profile_detailed_0".equals(tag)) {
          return new app.ui.binding2.ItemPurchaseProfileDetailedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_detailed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILEGENERAL: {
        if("layout/item_purchase_profile_general_0".equals(tag)) {
          return new app.ui.binding2.ItemPurchaseProfileGeneralBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_general is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILEGENERALPLACEHOLDER: {
        if("layout/item_purchase_profile_general_placeholder_0".equals(tag)) {
          return new bindings.IxneLixGeneralPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_general_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPURCHASEPROFILEPROPERTY: {
        if("layout/item_purchase_profile_property_0".equals(tag)) {
          return new app.ui.binding2.IconTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_purchase_profile_property is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREPORTREASON: {
        if("layout/item_report_reason_0".equals(tag)) {
          return new app.ui.binding2.CardItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_report_reason is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEWPLACEHOLDER: {
        if("layout/item_review_placeholder_0".equals(tag)) {
          return new app.ui.binding2.ConstraintFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREVIEWPLACEHOLDERSMALL: {
        if("layout/item_review_placeholder_small_0".equals(tag)) {
          return new app.ui.binding2.ConstraintGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_review_placeholder_small is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPPINGADDRESS: {
        if("layout/item_shipping_address_0".equals(tag)) {
          // Same class as item_checkout_store in getBindingGroup1.
          return new app.ui.binding2.ProductActionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipping_address is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHIPPINGADDRESSPLACEHOLDER: {
        if("layout/item_shipping_address_placeholder_0".equals(tag)) {
          return new app.ui.binding2.LinearLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_shipping_address_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORE: {
        if("layout/item_store_0".equals(tag)) {
          return new app.ui.binding2.ItemStoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTOREHEADER: {
        if("layout/item_store_header_0".equals(tag)) {
          return new app.ui.binding2.StoreLocatorListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORETOPPICK: {
        if("layout/item_store_top_pick_0".equals(tag)) {
          return new app.ui.binding2.ItemStoreTopPickBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_top_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORETOPPICKHEADER: {
        if("layout/item_store_top_pick_header_0".equals(tag)) {
          return new app.ui.binding2.ItemStoreTopPickHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_top_pick_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTORETOPPICKPLACEHOLDER: {
        if("layout/item_store_top_pick_placeholder_0".equals(tag)) {
          // SettingsRowsBinding is also built for item_top_pick_placeholder below, so the two
          // placeholder layouts share one binding class.
          return new app.ui.binding2.SettingsRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_store_top_pick_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPPICK: {
        if("layout/item_top_pick_0".equals(tag)) {
          return new app.ui.binding2.StoreInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_pick is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTOPPICKPLACEHOLDER: {
        if("layout/item_top_pick_placeholder_0".equals(tag)) {
          // Shares SettingsRowsBinding with item_store_top_pick_placeholder above.
          return new app.ui.binding2.SettingsRowsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_top_pick_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLETEXTBALLOON: {
        if("layout/layout_title_text_balloon_0".equals(tag)) {
          return new app.ui.binding2.ImageTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_text_balloon is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 51 to 100, which getDataBinder does not send here.
    return null;
  }

  /**
   * Handles numbers 101 to 150, in the same way as the other group methods; this group holds the
   * most width-qualified layouts of the six.
   */
  private final ViewDataBinding getBindingGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_PASSWORDEDITTEXT: {
        if("layout/password_edit_text_0".equals(tag)) {
          return new app.ui.binding2.PasswordFieldBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for password_edit_text is invalid. Received: " + tag);
      }
      case  LAYOUT_PAYMENTMETHODPICKER: {
        if("layout/payment_method_picker_0".equals(tag)) {
          return new app.ui.binding2.RecyclerTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for payment_method_picker is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPEDETAILPLACEHOLDER: {
        // At 800dp or more recipe_detail_placeholder gives CouponFormBinding from the
        // layout-w800dp copy; narrower screens get ItemBinding.
        if("layout-w800dp/recipe_detail_placeholder_0".equals(tag)) {
          return new app.ui.binding2.CouponFormBinding(component, view);
        }
        if("layout/recipe_detail_placeholder_0".equals(tag)) {
          return new app.ui.binding2.ItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_detail_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPEDETAILVIEW: {
        // Three copies and three classes. On a screen at least 800dp wide in landscape, Android
        // takes the w800dp-land copy, since width and orientation both match, and this gives
        // RecipeDetailsBinding. The same screen in portrait takes the w800dp copy and gives
        // RecipeDetailBindingImpl, and anything narrower gives RecipeDetailBinding.
        if("layout-w800dp-land/recipe_detail_view_0".equals(tag)) {
          return new app.ui.binding2.RecipeDetailsBinding(component, view);
        }
        if("layout-w800dp/recipe_detail_view_0".equals(tag)) {
          return new app.ui.binding2.RecipeDetailBindingImpl(component, view);
        }
        if("layout/recipe_detail_view_0".equals(tag)) {
          return new app.ui.binding2.RecipeDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_detail_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPEPREPINGINFOVIEW: {
        if("layout/recipe_preping_info_view_0".equals(tag)) {
          // Wrapped so the same PrepInfoListBinding constructor serves both this path and the
          // array overload.
          return new app.ui.binding2.PrepInfoListBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for recipe_preping_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPETABSELECTORVIEW: {
        if("layout/recipe_tab_selector_view_0".equals(tag)) {
          return new app.ui.binding2.ItemHiddenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_tab_selector_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPETABVIEW: {
        if("layout/recipe_tab_view_0".equals(tag)) {
          return new app.ui.binding2.RecipeTabViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_tab_view is invalid. Received: " + tag);
      }
      case  LAYOUT_RECIPEVERTICALPREPINGINFOVIEW: {
        if("layout/recipe_vertical_preping_info_view_0".equals(tag)) {
          return new bindings.RecipeVerticalPrepingInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recipe_vertical_preping_info_view is invalid. Received: " + tag);
      }
      case  LAYOUT_STOREDETAILHEADER: {
        if("layout/store_detail_header_0".equals(tag)) {
          // store_detail_header's single root goes into an array for the LabelsBinding constructor
          // the array overload also calls.
          return new app.ui.binding2.LabelsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for store_detail_header is invalid. Received: " + tag);
      }
      case  LAYOUT_TWOBUTTONSWARNINGDIALOG: {
        if("layout/two_buttons_warning_dialog_0".equals(tag)) {
          return new app.ui.binding2.ReviewDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for two_buttons_warning_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTCOMMUNICATION: {
        if("layout/view_account_communication_0".equals(tag)) {
          return new app.ui.binding2.SystemCommunicationsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_communication is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTCREDENTIALS: {
        if("layout/view_account_credentials_0".equals(tag)) {
          return new app.ui.binding2.AccountPasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_credentials is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTINSPIRECOMMUNICATION: {
        if("layout/view_account_inspire_communication_0".equals(tag)) {
          return new app.ui.binding2.CreateAccountBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_inspire_communication is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCOUNTPERSONALINFORMATIONS: {
        if("layout/view_account_personal_informations_0".equals(tag)) {
          return new app.ui.binding2.SignUpFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_personal_informations is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSSELECTION: {
        if("layout/view_address_selection_0".equals(tag)) {
          return new app.ui.binding2.ViewAddressSelectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSVERIFICATIONADDRESSLINE: {
        if("layout/view_address_verification_addressline_0".equals(tag)) {
          return new app.ui.binding2.ViewAddressVerificationAddresslineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_verification_addressline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSVERIFICATIONCONTENT: {
        if("layout/view_address_verification_content_0".equals(tag)) {
          // AddressVerificationBindingImpl differs from the AddressVerificationBinding built for
          // activity_address_verification in getBindingGroup1; only the Impl suffix tells them
          // apart.
          return new app.ui.binding2.AddressVerificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_verification_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSVERIFICATIONPLACEHOLDER: {
        if("layout/view_address_verification_placeholder_0".equals(tag)) {
          return new app.ui.binding2.SingleItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_verification_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONITEM: {
        if("layout/view_address_verification_suggestion_item_0".equals(tag)) {
          return new app.ui.binding2.OptionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_verification_suggestion_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADDRESSVERIFICATIONSUGGESTIONS: {
        if("layout/view_address_verification_suggestions_0".equals(tag)) {
          return new app.ui.binding2.ViewAddressVerificationSuggestionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_address_verification_suggestions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWADVANTAGEITEM: {
        if("layout/view_advantage_item_0".equals(tag)) {
          return new app.ui.binding2.ViewAdvantageItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_advantage_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALERTDIALOGPASSWORD: {
        if("layout/view_alert_dialog_password_0".equals(tag)) {
          return new app.ui.binding2.ViewAlertDialogPasswordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_alert_dialog_password is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALLREVIEWS: {
        if("layout/view_all_reviews_0".equals(tag)) {
          return new app.ui.binding2.ViewAllReviewsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_all_reviews is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALLREVIEWSFRAGMENT: {
        if("layout/view_all_reviews_fragment_0".equals(tag)) {
          return new app.ui.binding2.ReviewsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_all_reviews_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALLTOPPICKS: {
        if("layout/view_all_top_picks_0".equals(tag)) {
          return new app.ui.binding2.TopPicksBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_all_top_picks is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWALLTOPPICKSFRAGMENT: {
        if("layout/view_all_top_picks_fragment_0".equals(tag)) {
          return new app.ui.binding2.ViewAllTopPicksFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_all_top_picks_fragment is invalid. Received: " + tag);
      }
      // view_base_dialog is the only layout here qualified at 600dp. At 600dp or more it gives
      // ViewBaseDialogBindingW600dpImpl; otherwise it gives ImagePanelBinding.
      case  LAYOUT_VIEWBASEDIALOG: {
        if("layout-w600dp/view_base_dialog_0".equals(tag)) {
          return new app.ui.binding2.ViewBaseDialogBindingW600dpImpl(component, view);
        }
        if("layout/view_base_dialog_0".equals(tag)) {
          return new app.ui.binding2.ImagePanelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_base_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTERRORMESSAGE: {
        if("layout/view_cart_error_message_0".equals(tag)) {
          return new app.ui.binding2.ProductCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_error_message is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTITEM: {
        if("layout/view_cart_item_0".equals(tag)) {
          return new app.ui.binding2.CartQuantityUpdateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTITEMSWIPEABLE: {
        if("layout/view_cart_item_swipeable_0".equals(tag)) {
          return new app.ui.binding2.CartItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_item_swipeable is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTQUANTITYUPDATE: {
        if("layout/view_cart_quantity_update_0".equals(tag)) {
          // Wrapped for the array-taking constructor of view_cart_quantity_update, matching the
          // array overload.
          return new app.ui.binding2.ViewCartQuantityUpdateBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_cart_quantity_update is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTSHIPPINGDATE: {
        if("layout/view_cart_shipping_date_0".equals(tag)) {
          return new app.ui.binding2.DeliveryOptionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_shipping_date is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTSHIPPINGMETHOD: {
        if("layout/view_cart_shipping_method_0".equals(tag)) {
          return new app.ui.binding2.ViewCartShippingMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_shipping_method is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCARTSHIPPINGMETHODS: {
        if("layout/view_cart_shipping_methods_0".equals(tag)) {
          return new app.ui.binding2.ShippingMethodBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_shipping_methods is invalid. Received: " + tag);
      }
      // view_checkout_bottom_bar gives ViewCheckoutBottomBarBindingImpl from the plain folder and
      // ViewCheckoutBottomBarBindingW800dpImpl from layout-w800dp.
      case  LAYOUT_VIEWCHECKOUTBOTTOMBAR: {
        if("layout/view_checkout_bottom_bar_0".equals(tag)) {
          return new app.ui.binding2.ViewCheckoutBottomBarBindingImpl(component, view);
        }
        if("layout-w800dp/view_checkout_bottom_bar_0".equals(tag)) {
          return new app.ui.binding2.ViewCheckoutBottomBarBindingW800dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkout_bottom_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHECKOUTBOTTOMLOADINGBAR: {
        if("layout/view_checkout_bottom_loading_bar_0".equals(tag)) {
          return new app.ui.binding2.ViewCheckoutBottomLoadingBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkout_bottom_loading_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHECKOUTINSPIREPOINTS: {
        if("layout/view_checkout_inspire_points_0".equals(tag)) {
          return new app.ui.binding2.ProductActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkout_inspire_points is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHECKOUTPRICESECTION: {
        if("layout/view_checkout_price_section_0".equals(tag)) {
          // The single root goes into an array so OrderSummaryBinding gets the same form of input
          // on both paths.
          return new app.ui.binding2.OrderSummaryBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_checkout_price_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHECKOUTSUMMARYDETAIL: {
        if("layout/view_checkout_summary_detail_0".equals(tag)) {
          return new app.ui.binding2.CheckoutTotalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkout_summary_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHECKOUTSUMMARYPLACEHOLDER: {
        if("layout/view_checkout_summary_placeholder_0".equals(tag)) {
          return new app.ui.binding2.SingleLinearBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_checkout_summary_placeholder is invalid. Received: " + tag);
      }
      // view_choose_delivery_method_content switches at 400dp rather than 800dp. Even many phones
      // can receive ViewChooseDeliveryMethodContentBindingW400dpImpl; only screens narrower than 400dp get
      // CheckoutShippingMethodsBinding.
      case  LAYOUT_VIEWCHOOSEDELIVERYMETHODCONTENT: {
        if("layout-w400dp/view_choose_delivery_method_content_0".equals(tag)) {
          return new app.ui.binding2.ViewChooseDeliveryMethodContentBindingW400dpImpl(component, view);
        }
        if("layout/view_choose_delivery_method_content_0".equals(tag)) {
          return new app.ui.binding2.CheckoutShippingMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_delivery_method_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENT: {
        if("layout/view_choose_home_delivery_content_0".equals(tag)) {
          return new app.ui.binding2.ChooseHomeDeliveryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_home_delivery_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSEHOMEDELIVERYCONTENTINFOBOX: {
        if("layout/view_choose_home_delivery_content_info_box_0".equals(tag)) {
          return new app.ui.binding2.DeliveryConfirmationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_home_delivery_content_info_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENT: {
        if("layout/view_choose_store_delivery_content_0".equals(tag)) {
          return new app.ui.binding2.DeliveryChooserBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_store_delivery_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCHOOSESTOREDELIVERYCONTENTLONGERTIMESBOX: {
        if("layout/view_choose_store_delivery_content_longer_times_box_0".equals(tag)) {
          return new app.ui.binding2.ViewChooseStoreDeliveryContentLongerTimesBoxBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_choose_store_delivery_content_longer_times_box is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCLOSEACCOUNTINSPIRESECTION: {
        if("layout/view_close_account_inspire_section_0".equals(tag)) {
          return new app.ui.binding2.ViewCloseAccountInspireSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_close_account_inspire_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCLOSEACCOUNTSECTION: {
        if("layout/view_close_account_section_0".equals(tag)) {
          return new app.ui.binding2.PriceRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_close_account_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTINGENCYPOPUPDIALOG: {
        if("layout/view_contingency_popup_dialog_0".equals(tag)) {
          return new app.ui.binding2.ProfileScrollBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contingency_popup_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREDITCARDFLIP: {
        if("layout/view_credit_card_flip_0".equals(tag)) {
          // view_credit_card_flip's lone view, wrapped to match the array overload's
          // CardFlipPairBinding case.
          return new app.ui.binding2.CardFlipPairBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_credit_card_flip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCREDITCARDFLIPFACE: {
        if("layout/view_credit_card_flip_face_0".equals(tag)) {
          // Wrapped for LogoBindingImpl. The array overload builds the same class when several
          // views are passed.
          return new app.ui.binding2.LogoBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_credit_card_flip_face is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only 101 to 150 here, so this null stays unreachable while the case
    // lists agree.
    return null;
  }

  /**
   * Handles numbers 151 to 200, with the same tag rules as the other group methods.
   */
  private final ViewDataBinding getBindingGroup4(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWDATEDSCANHISTORY: {
        if("layout/view_dated_scan_history_0".equals(tag)) {
          return new app.ui.binding2.RecyclerConstraintBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_dated_scan_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDELIVERYDELAYANDFEES: {
        if("layout/view_delivery_delay_and_fees_0".equals(tag)) {
          return new app.ui.binding2.StoreCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_delivery_delay_and_fees is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWDELIVERYPLACEHOLDER: {
        if("layout/view_delivery_placeholder_0".equals(tag)) {
          return new app.ui.binding2.SimpleContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_delivery_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYHOMEDELIVERY: {
        if("layout/view_empty_home_delivery_0".equals(tag)) {
          return new app.ui.binding2.CheckoutDeliveryAddressEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_home_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYSCANHISTORY: {
        if("layout/view_empty_scan_history_0".equals(tag)) {
          return new app.ui.binding2.ScanHistoryEmptyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_scan_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEMPTYSHIPPINGADDRESSES: {
        if("layout/view_empty_shipping_addresses_0".equals(tag)) {
          return new app.ui.binding2.ViewEmptyShippingAddressesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_empty_shipping_addresses is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWEXPERTRATING: {
        if("layout/view_expert_rating_0".equals(tag)) {
          return new app.ui.binding2.TwoLineTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_expert_rating is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFORMCONTENT: {
        if("layout/view_form_content_0".equals(tag)) {
          return new app.ui.binding2.ViewFormContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_form_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRAGMENTCONTAINER: {
        if("layout/view_fragment_container_0".equals(tag)) {
          return new app.ui.binding2.ItemFrameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERICDIALOG: {
        if("layout/view_generic_dialog_0".equals(tag)) {
          // ScrollButtonBinding, built for view_generic_dialog, and ScrollButtonBindingImpl, built
          // for view_generic_two_button_dialog below, are distinct classes.
          return new app.ui.binding2.ScrollButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_generic_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERICERROR: {
        if("layout/view_generic_error_0".equals(tag)) {
          return new app.ui.binding2.ErrorAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_generic_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERICERRORPAGE: {
        if("layout/view_generic_error_page_0".equals(tag)) {
          // view_generic_error_page's root is wrapped to match the CardFaceBinding case in the
          // array overload.
          return new app.ui.binding2.CardFaceBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_generic_error_page is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGENERICTWOBUTTONDIALOG: {
        if("layout/view_generic_two_button_dialog_0".equals(tag)) {
          // A different class from the ScrollButtonBinding above, despite the shared prefix.
          return new app.ui.binding2.ScrollButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_generic_two_button_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGIFTCARDDIALOG: {
        if("layout/view_gift_card_dialog_0".equals(tag)) {
          return new bindings.GiftCardDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_gift_card_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOME: {
        if("layout/view_home_0".equals(tag)) {
          return new app.ui.binding2.ScrollContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home is invalid. Received: " + tag);
      }
      // Both variants of view_home_buttons_section hold the same views and give
      // MyAccountMenuBinding.
      case  LAYOUT_VIEWHOMEBUTTONSSECTION: {
        if("layout/view_home_buttons_section_0".equals(tag)) {
          return new app.ui.binding2.MyAccountMenuBinding(component, view);
        }
        if("layout-w800dp/view_home_buttons_section_0".equals(tag)) {
          return new app.ui.binding2.MyAccountMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_buttons_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMECONTENT: {
        // The plain view_home_content gives HomeBinding and the layout-w800dp copy gives
        // HomePromotionsBinding, so the class changes with available width.
        if("layout/view_home_content_0".equals(tag)) {
          return new app.ui.binding2.HomeBinding(component, view);
        }
        if("layout-w800dp/view_home_content_0".equals(tag)) {
          return new app.ui.binding2.HomePromotionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEINSPIREBANNER: {
        if("layout/view_home_inspire_banner_0".equals(tag)) {
          return new app.ui.binding2.InspireBannerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_inspire_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEINSPIREBANNERSQUARE: {
        if("layout/view_home_inspire_banner_square_0".equals(tag)) {
          return new app.ui.binding2.InspirePointsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_inspire_banner_square is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEOFFERSECTION: {
        if("layout/view_home_offer_section_0".equals(tag)) {
          return new app.ui.binding2.ViewHomeOfferSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_offer_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMEPROMOTIONSBANNER: {
        if("layout/view_home_promotions_banner_0".equals(tag)) {
          return new app.ui.binding2.PagerIndicatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_promotions_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWHOMESTORESECTION: {
        if("layout/view_home_store_section_0".equals(tag)) {
          return new app.ui.binding2.ViewHomeStoreSectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_home_store_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIREBANNERDOLLARSLABEL: {
        if("layout/view_inspire_banner_dollars_label_0".equals(tag)) {
          return new app.ui.binding2.HomeInspireBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_banner_dollars_label is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIREBANNERPOINTSLABEL: {
        if("layout/view_inspire_banner_points_label_0".equals(tag)) {
          return new app.ui.binding2.HomeInspirePointsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_banner_points_label is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIREBUBBLESMALLVIEWMODEL: {
        if("layout/view_inspire_bubble_small_view_model_0".equals(tag)) {
          return new app.ui.binding2.DetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_bubble_small_view_model is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIREBUBBLEVIEWMODEL: {
        if("layout/view_inspire_bubble_view_model_0".equals(tag)) {
          // ProductDetailBinding here differs from the ProductDetailBindingImpl built for
          // item_product_summary_home_kiosk in getBindingGroup2.
          return new app.ui.binding2.ProductDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_bubble_view_model is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIRECARD: {
        if("layout/view_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.BarcodeCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIRECARDCONTENT: {
        if("layout/view_inspire_card_content_0".equals(tag)) {
          return new app.ui.binding2.ViewInspireCardContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_card_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINSPIRECARDMISMATCHDIALOG: {
        if("layout/view_inspire_card_mismatch_dialog_0".equals(tag)) {
          return new app.ui.binding2.CardErrorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_inspire_card_mismatch_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELICONTOOLTIP: {
        if("layout/view_label_icon_tooltip_0".equals(tag)) {
          return new app.ui.binding2.ItemCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_icon_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELVALUE: {
        if("layout/view_label_value_0".equals(tag)) {
          return new app.ui.binding2.PriceLabelsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_value is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELVALUETOOLTIP: {
        if("layout/view_label_value_tooltip_0".equals(tag)) {
          return new app.ui.binding2.UnderlinedTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_value_tooltip is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELVALUES: {
        if("layout/view_label_values_0".equals(tag)) {
          return new app.ui.binding2.PaymentInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_label_values is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLABELLEDSPINNER: {
        if("layout/view_labelled_spinner_0".equals(tag)) {
          // Wrapped to match the view_labelled_spinner case of the array overload.
          return new app.ui.binding2.ViewLabelledSpinnerBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_labelled_spinner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOADINGROUNDEDBUTTON: {
        if("layout/view_loading_rounded_button_0".equals(tag)) {
          // view_loading_rounded_button's root is wrapped for the same array-taking constructor
          // the other overload calls.
          return new app.ui.binding2.ViewLoadingRoundedButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_loading_rounded_button is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGININVITATIONDIALOG: {
        if("layout/view_login_invitation_dialog_0".equals(tag)) {
          return new app.ui.binding2.LoginInvitationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_login_invitation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOGOUTDIALOG: {
        if("layout/view_logout_dialog_0".equals(tag)) {
          return new app.ui.binding2.LogoutConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_logout_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWLOTTERYPROCESSDIALOG: {
        if("layout/view_lottery_process_dialog_0".equals(tag)) {
          return new app.ui.binding2.UnderlinedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_lottery_process_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMODALACTIVITYCONTAINER: {
        if("layout/view_modal_activity_container_0".equals(tag)) {
          return new app.ui.binding2.FrameStackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_modal_activity_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOREINFO: {
        if("layout/view_more_info_0".equals(tag)) {
          return new app.ui.binding2.InspireDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_more_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOREINFOINSPIRECARD: {
        if("layout/view_more_info_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.ViewMoreInfoInspireCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_more_info_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOREINFOSOCIALMEDIA: {
        if("layout/view_more_info_social_media_0".equals(tag)) {
          return new app.ui.binding2.ImageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_more_info_social_media is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMOREITEM: {
        if("layout/view_more_item_0".equals(tag)) {
          // Wrapped so RecyclerButtonsBinding is constructed the same way as in the array
          // overload.
          return new app.ui.binding2.RecyclerButtonsBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_more_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMULTIBUBBLESDETAILDIALOG: {
        if("layout/view_multi_bubbles_detail_dialog_0".equals(tag)) {
          return new app.ui.binding2.ScrollableButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_multi_bubbles_detail_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYOFFER: {
        if("layout/view_my_offer_0".equals(tag)) {
          return new app.ui.binding2.SimpleRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offer is invalid. Received: " + tag);
      }
      // view_my_offers gives ViewMyOffersBindingW620dpImpl at 620dp or more and ViewMyOffersBindingImpl below.
      case  LAYOUT_VIEWMYOFFERS: {
        if("layout-w620dp/view_my_offers_0".equals(tag)) {
          return new app.ui.binding2.ViewMyOffersBindingW620dpImpl(component, view);
        }
        if("layout/view_my_offers_0".equals(tag)) {
          return new app.ui.binding2.ViewMyOffersBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYOFFERSEMPTY: {
        if("layout/view_my_offers_empty_0".equals(tag)) {
          return new app.ui.binding2.MessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYOFFERSINSPIREBANNER: {
        // The only accepted tag for this layout is the layout-w620dp one.
        if("layout-w620dp/view_my_offers_inspire_banner_0".equals(tag)) {
          return new app.ui.binding2.ViewMyOffersInspireBannerBindingW620dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers_inspire_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYOFFERSNOOFFERS: {
        if("layout/view_my_offers_no_offers_0".equals(tag)) {
          return new app.ui.binding2.MyOffersBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers_no_offers is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMYOFFERSNOOFFERSCOMPLETEREGISTRATION: {
        if("layout/view_my_offers_no_offers_complete_registration_0".equals(tag)) {
          return new app.ui.binding2.ReviewHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers_no_offers_complete_registration is invalid. Received: " + tag);
      }
    }
    // getDataBinder sends only 151 to 200 here, so this null marks a mismatch between the two
    // switches.
    return null;
  }

  /**
   * Handles numbers 201 to 250. Five of its cases wrap the single view for array-taking
   * constructors.
   */
  private final ViewDataBinding getBindingGroup5(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWMYOFFERSNOOFFERSCONTENT: {
        if("layout/view_my_offers_no_offers_content_0".equals(tag)) {
          return new app.ui.binding2.ViewMyOffersNoOffersContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_my_offers_no_offers_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNODATAAVAILABLE: {
        if("layout/view_no_data_available_0".equals(tag)) {
          return new app.ui.binding2.NoDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_data_available is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOINTERNET: {
        if("layout/view_no_internet_0".equals(tag)) {
          // view_no_internet's root is wrapped to match the array overload's ErrorMessageBinding
          // case.
          return new app.ui.binding2.ErrorMessageBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_no_internet is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWNOSTORESWITHPOSTALCODE: {
        if("layout/view_no_stores_with_postal_code_0".equals(tag)) {
          return new app.ui.binding2.ViewNoStoresWithPostalCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_no_stores_with_postal_code is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDINGINSPIRECARD: {
        if("layout/view_onboarding_inspire_card_0".equals(tag)) {
          return new app.ui.binding2.OnboardingDalleLiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_inspire_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWONBOARDINGLOGIN: {
        if("layout/view_onboarding_login_0".equals(tag)) {
          return new app.ui.binding2.OnboardingLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_onboarding_login is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTCONFIRMATIONCONTENT: {
        if("layout/view_payment_confirmation_content_0".equals(tag)) {
          return new app.ui.binding2.ViewPaymentConfirmationContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_confirmation_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTCONTENT: {
        if("layout/view_payment_content_0".equals(tag)) {
          return new app.ui.binding2.PaymentCheckoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTEXPIRATIONDATESECURITYCODE: {
        if("layout/view_payment_expiration_date_security_code_0".equals(tag)) {
          return new app.ui.binding2.ViewPaymentExpirationDateSecurityCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_expiration_date_security_code is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTGIFTCARD: {
        if("layout/view_payment_gift_card_0".equals(tag)) {
          return new app.ui.binding2.ProductFormBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_payment_gift_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPAYMENTINSPIREPOINTS: {
        if("layout/view_payment_inspire_points_0".equals(tag)) {
          // Wrapped for CheckoutItemCheckboxBinding, the class the array overload builds for this
          // layout.
          return new app.ui.binding2.CheckoutItemCheckboxBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_payment_inspire_points is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRICEFEEHINT: {
        if("layout/view_price_fee_hint_0".equals(tag)) {
          return new app.ui.binding2.ProductImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_price_fee_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRIVATEIMPORTBANNER: {
        if("layout/view_private_import_banner_0".equals(tag)) {
          return new app.ui.binding2.OfferCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_private_import_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTAVAILABILITYSECTION: {
        if("layout/view_product_availability_section_0".equals(tag)) {
          return new app.ui.binding2.ProductAvailabilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_availability_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILIMAGE: {
        if("layout/view_product_detail_image_0".equals(tag)) {
          return new app.ui.binding2.ProductZoomImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_image is invalid. Received: " + tag);
      }
      // view_product_detail_image_section gives ProductShareBinding from the plain folder and
      // ViewProductDetailImageSectionBindingW800dpImpl from layout-w800dp.
      case  LAYOUT_VIEWPRODUCTDETAILIMAGESECTION: {
        if("layout/view_product_detail_image_section_0".equals(tag)) {
          return new app.ui.binding2.ProductShareBinding(component, view);
        }
        if("layout-w800dp/view_product_detail_image_section_0".equals(tag)) {
          return new app.ui.binding2.ViewProductDetailImageSectionBindingW800dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_image_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILINSPIREBUBBLE: {
        if("layout/view_product_detail_inspire_bubble_0".equals(tag)) {
          return new app.ui.binding2.DalleLiaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_inspire_bubble is invalid. Received: " + tag);
      }
      // view_product_detail_name_section gives ProductDetailsBinding5 at every width.
      case  LAYOUT_VIEWPRODUCTDETAILNAMESECTION: {
        if("layout-w800dp/view_product_detail_name_section_0".equals(tag)) {
          return new app.ui.binding2.ProductDetailsBinding5(component, view);
        }
        if("layout/view_product_detail_name_section_0".equals(tag)) {
          return new app.ui.binding2.ProductDetailsBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_name_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILPORTRAIT: {
        if("layout/view_product_detail_portrait_0".equals(tag)) {
          return new app.ui.binding2.ViewProductDetailPortraitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_detail_portrait is invalid. Received: " + tag);
      }
      // view_product_details gives ViewProductDetailsBindingW800dpImpl at 800dp or more and
      // ViewProductDetailsBindingImpl below.
      case  LAYOUT_VIEWPRODUCTDETAILS: {
        if("layout-w800dp/view_product_details_0".equals(tag)) {
          return new app.ui.binding2.ViewProductDetailsBindingW800dpImpl(component, view);
        }
        if("layout/view_product_details_0".equals(tag)) {
          return new app.ui.binding2.ViewProductDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSAVAILABILITY: {
        if("layout/view_product_details_availability_0".equals(tag)) {
          return new app.ui.binding2.ViewProductDetailsAvailabilityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_availability is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSBUTTONSSECTION: {
        if("layout/view_product_details_buttons_section_0".equals(tag)) {
          return new app.ui.binding2.ShoppingCartItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_buttons_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSDETAILEDINFORMATION: {
        if("layout/view_product_details_detailed_information_0".equals(tag)) {
          // ProductDetailsBinding, built here for view_product_details_detailed_information,
          // differs from the ProductDetailsBinding5 built for view_product_detail_name_section
          // above.
          return new app.ui.binding2.ProductDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_detailed_information is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSONLINEQUANTITY: {
        if("layout/view_product_details_online_quantity_0".equals(tag)) {
          return new app.ui.binding2.ProfileHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_online_quantity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTDETAILSTOPPICKS: {
        if("layout/view_product_details_top_picks_0".equals(tag)) {
          return new app.ui.binding2.RecyclerScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_details_top_picks is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTPROMOTIONCATEGORY: {
        if("layout/view_product_promotion_category_0".equals(tag)) {
          // Wrapped to match the array overload's case for view_product_promotion_category.
          return new app.ui.binding2.ViewProductPromotionCategoryBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_product_promotion_category is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTPROMOTIONS: {
        if("layout/view_product_promotions_0".equals(tag)) {
          return new app.ui.binding2.ViewProductPromotionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_promotions is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTQUANTITYSECTION: {
        if("layout/view_product_quantity_section_0".equals(tag)) {
          return new app.ui.binding2.ItemDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_quantity_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSUMMARYBAREINFO: {
        if("layout/view_product_summary_bare_info_0".equals(tag)) {
          return new app.ui.binding2.ViewProductSummaryBareInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_summary_bare_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORY: {
        if("layout/view_product_summary_scan_history_0".equals(tag)) {
          return new app.ui.binding2.ProductInfoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_summary_scan_history is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTSUMMARYSCANHISTORYGRID: {
        if("layout/view_product_summary_scan_history_grid_0".equals(tag)) {
          return new app.ui.binding2.ViewProductSummaryScanHistoryGridBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_product_summary_scan_history_grid is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPROFILESEGMENTLINK: {
        if("layout/view_profile_segment_link_0".equals(tag)) {
          return new app.ui.binding2.ViewProfileSegmentLinkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_profile_segment_link is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILEBADGELIST: {
        if("layout/view_purchase_profile_badge_list_0".equals(tag)) {
          return new app.ui.binding2.SectionListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_badge_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILECONTENT: {
        if("layout/view_purchase_profile_content_0".equals(tag)) {
          return new app.ui.binding2.ViewPurchaseProfileContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILECONTENTCONTAINER: {
        if("layout/view_purchase_profile_content_container_0".equals(tag)) {
          // IxneLixBinding is separate from IxneLixPlaceholderBinding, built below, and from the
          // bindings-package IxneLixGeneralPlaceholderBinding in getBindingGroup2.
          return new app.ui.binding2.IxneLixBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_content_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILEGENERAL: {
        if("layout/view_purchase_profile_general_0".equals(tag)) {
          return new app.ui.binding2.ProductListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_general is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILEPLACEHOLDER: {
        if("layout/view_purchase_profile_placeholder_0".equals(tag)) {
          return new app.ui.binding2.IxneLixPlaceholderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_placeholder is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPURCHASEPROFILEPREFERREDPRODUCTS: {
        if("layout/view_purchase_profile_preferred_products_0".equals(tag)) {
          return new app.ui.binding2.ViewPurchaseProfilePreferredProductsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_purchase_profile_preferred_products is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRECIPEINGREDIENTMISSING: {
        if("layout/view_recipe_ingredient_missing_0".equals(tag)) {
          return new app.ui.binding2.RecipeAvailabilityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_recipe_ingredient_missing is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWRELOGINDIALOG: {
        if("layout/view_relogin_dialog_0".equals(tag)) {
          return new app.ui.binding2.ReloginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_relogin_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREMOVEINSPIRECARDCONFIRMATIONDIALOG: {
        if("layout/view_remove_inspire_card_confirmation_dialog_0".equals(tag)) {
          return new app.ui.binding2.DeleteAlertBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_remove_inspire_card_confirmation_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREPORTREVIEW: {
        if("layout/view_report_review_0".equals(tag)) {
          return new app.ui.binding2.ViewReportReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_report_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWCELL: {
        if("layout/view_review_cell_0".equals(tag)) {
          return new app.ui.binding2.ReviewCellBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWCELLCARD: {
        if("layout/view_review_cell_card_0".equals(tag)) {
          return new app.ui.binding2.ViewReviewCellCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_cell_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWCELLCONTENT: {
        if("layout/view_review_cell_content_0".equals(tag)) {
          return new app.ui.binding2.ViewReviewCellContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_cell_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWCONFIRMATIONPOPUPDIALOG: {
        if("layout/view_review_confirmation_popup_dialog_0".equals(tag)) {
          return new app.ui.binding2.PriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_confirmation_popup_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWHEADER: {
        if("layout/view_review_header_0".equals(tag)) {
          return new app.ui.binding2.ReviewListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_header is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWHEADERCARD: {
        if("layout/view_review_header_card_0".equals(tag)) {
          return new app.ui.binding2.ReviewCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_review_header_card is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWREVIEWHEADERCONTENT: {
        if("layout/view_review_header_content_0".equals(tag)) {
          // Wrapped so the ProductReviewBinding constructor is the same on both paths.
          return new app.ui.binding2.ProductReviewBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_review_header_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWROUNDEDBUTTON: {
        if("layout/view_rounded_button_0".equals(tag)) {
          // view_rounded_button's root is wrapped for the LoadingProgressBinding constructor
          // shared with the array overload.
          return new app.ui.binding2.LoadingProgressBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_rounded_button is invalid. Received: " + tag);
      }
    }
    // Reached only for a number outside 201 to 250.
    return null;
  }

  /**
   * Handles numbers 251 to 277: the end of the alphabetical list plus the three appended activity
   * layouts.
   */
  private final ViewDataBinding getBindingGroup6(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_VIEWSEARCHRESULTSERROR: {
        if("layout/view_search_results_error_0".equals(tag)) {
          // The one wrapped case in this group; it matches view_search_results_error in the array
          // overload.
          return new app.ui.binding2.ThreeTextBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_search_results_error is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHIPPINGADDRESSADDRESSLINE: {
        if("layout/view_shipping_address_addressline_0".equals(tag)) {
          return new app.ui.binding2.ViewShippingAddressAddresslineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shipping_address_addressline is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHIPPINGMETHODTILE: {
        if("layout/view_shipping_method_tile_0".equals(tag)) {
          return new app.ui.binding2.ProductPriceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shipping_method_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHIPPINGPERIODTILE: {
        if("layout/view_shipping_period_tile_0".equals(tag)) {
          return new app.ui.binding2.ShippingDateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shipping_period_tile is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPPINGCARTBOTTOM: {
        if("layout/view_shopping_cart_bottom_0".equals(tag)) {
          return new app.ui.binding2.ViewShoppingCartBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shopping_cart_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPPINGCARTEMPTYVIEW: {
        if("layout/view_shopping_cart_empty_view_0".equals(tag)) {
          return new app.ui.binding2.ViewShoppingCartEmptyViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shopping_cart_empty_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPPINGCARTPROMOTION: {
        if("layout/view_shopping_cart_promotion_0".equals(tag)) {
          return new app.ui.binding2.StoreHeaderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shopping_cart_promotion is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOPPINGCARTPROMOTIONCELL: {
        if("layout/view_shopping_cart_promotion_cell_0".equals(tag)) {
          return new app.ui.binding2.ViewShoppingCartPromotionCellBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_shopping_cart_promotion_cell is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSHOWINSPIRECARDEXPLANATION: {
        if("layout/view_show_inspire_card_explanation_0".equals(tag)) {
          return new app.ui.binding2.ViewShowInspireCardExplanationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_show_inspire_card_explanation is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSIMPLESTOREDETAIL: {
        if("layout/view_simple_store_detail_0".equals(tag)) {
          return new app.ui.binding2.StoreDetailBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_store_detail is invalid. Received: " + tag);
      }
      // The w800dp copy of view_simple_store_locator gives app.ui.binding2.ViewSimpleStoreLocatorBindingW800dpImpl,
      // and the plain copy gives app.ui.binding2.StoreLocatorBinding.
      case  LAYOUT_VIEWSIMPLESTORELOCATOR: {
        if("layout-w800dp/view_simple_store_locator_0".equals(tag)) {
          return new app.ui.binding2.ViewSimpleStoreLocatorBindingW800dpImpl(component, view);
        }
        if("layout/view_simple_store_locator_0".equals(tag)) {
          return new app.ui.binding2.StoreLocatorBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_simple_store_locator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSPINNERDROPDOWNROW: {
        if("layout/view_spinner_drop_down_row_0".equals(tag)) {
          return new app.ui.binding2.SingleTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_spinner_drop_down_row is invalid. Received: " + tag);
      }
      // The plain view_store_detail gives ViewStoreDetailBindingImpl; the layout-w800dp copy has the
      // views of StoreDetailBottomBinding.
      case  LAYOUT_VIEWSTOREDETAIL: {
        if("layout/view_store_detail_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreDetailBindingImpl(component, view);
        }
        if("layout-w800dp/view_store_detail_0".equals(tag)) {
          return new app.ui.binding2.StoreDetailBottomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTOREDETAILBOTTOMCONTENT: {
        if("layout/view_store_detail_bottom_content_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreDetailBottomContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_detail_bottom_content is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTOREDETAILSOPENINGHOURTEMPORARILYCLOSED: {
        if("layout/view_store_details_opening_hour_temporarily_closed_0".equals(tag)) {
          return new app.ui.binding2.StoreClosedBanner(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_details_opening_hour_temporarily_closed is invalid. Received: " + tag);
      }
      // view_store_locator gives ViewStoreLocatorBindingImpl from the plain folder and
      // ViewStoreLocatorBindingW800dpImpl from layout-w800dp.
      case  LAYOUT_VIEWSTORELOCATOR: {
        if("layout/view_store_locator_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreLocatorBindingImpl(component, view);
        }
        if("layout-w800dp/view_store_locator_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreLocatorBindingW800dpImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_locator is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTORELOCATORCONSENTWARNING: {
        if("layout/view_store_locator_consent_warning_0".equals(tag)) {
          return new app.ui.binding2.LocatorConsentWarningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_locator_consent_warning is invalid. Received: " + tag);
      }
      // view_store_top_picks has only a w800dp-land variant and the plain one. A wide screen in
      // portrait therefore still inflates the plain copy and gets ViewStoreTopPicksBindingImpl. Only wide
      // landscape gets ViewStoreTopPicksBindingW800dpLandImpl.
      case  LAYOUT_VIEWSTORETOPPICKS: {
        if("layout-w800dp-land/view_store_top_picks_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreTopPicksBindingW800dpLandImpl(component, view);
        }
        if("layout/view_store_top_picks_0".equals(tag)) {
          return new app.ui.binding2.ViewStoreTopPicksBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_top_picks is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSTORETOPPICKSFRAGMENT: {
        if("layout/view_store_top_picks_fragment_0".equals(tag)) {
          return new app.ui.binding2.TopPicksContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_store_top_picks_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSUBMITREVIEW: {
        if("layout/view_submit_review_0".equals(tag)) {
          return new app.ui.binding2.ViewSubmitReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_submit_review is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSYSTEMPARAMETERNOTICEDIALOG: {
        if("layout/view_system_parameter_notice_dialog_0".equals(tag)) {
          return new app.ui.binding2.ButtonBarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_system_parameter_notice_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTOOLBAR: {
        if("layout/view_toolbar_0".equals(tag)) {
          // LogoBinding here differs from the LogoBindingImpl built for view_credit_card_flip_face
          // in getBindingGroup3.
          return new app.ui.binding2.LogoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVERTICALLABELVALUE: {
        if("layout/view_vertical_label_value_0".equals(tag)) {
          return new app.ui.binding2.PromoCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_vertical_label_value is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWYESNODIALOG: {
        if("layout/view_yes_no_dialog_0".equals(tag)) {
          // The plain view_yes_no_dialog gives RoundedButtonsBinding. At 400dp or more the
          // layout-w400dp copy gives ActionButtonsBinding, which most phones in portrait already
          // reach.
          return new app.ui.binding2.RoundedButtonsBinding(component, view);
        }
        if("layout-w400dp/view_yes_no_dialog_0".equals(tag)) {
          return new app.ui.binding2.ActionButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_yes_no_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSEHOMEDELIVERY: {
        if("layout/activity_choose_home_delivery_0".equals(tag)) {
          // ChooseHomeDeliveryActivityBinding is a different class from the
          // ChooseHomeDeliveryBinding built for view_choose_home_delivery_content in
          // getBindingGroup3.
          return new app.ui.binding2.ChooseHomeDeliveryActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_home_delivery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTERSSTANDALONELIST: {
        if("layout/activity_filters_standalone_list_0".equals(tag)) {
          // Comes from the bindings package, like five other layouts spread over groups 1 to 4.
          return new bindings.FiltersStandaloneListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filters_standalone_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHOOSESTOREDELIVERY: {
        if("layout/activity_choose_store_delivery_0".equals(tag)) {
          // ChooseStoreDeliveryActivityBinding is separate from the DeliveryChooserBinding built
          // for view_choose_store_delivery_content.
          return new app.ui.binding2.ChooseStoreDeliveryActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_choose_store_delivery is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 251 to 277, which getDataBinder never forwards here.
    return null;
  }

  /**
   * Tags read "layout[-qualifier]/<name>_0"; the name is the layout's R field. 0 for a tag that
   * names no layout of this module.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before any string work.
    if(tag == null) {
      return 0;
    }
    // The first slash ends the folder part, so "layout-w800dp/activity_main_0" and
    // "layout/activity_main_0" yield the same name and the same resource id.
    int slash = tag.indexOf('/');
    // The last underscore starts the index suffix. Only the text between the slash and it is used,
    // and the characters after it are never checked, so "layout/activity_main_7" also resolves to
    // activity_main.
    int suffix = tag.lastIndexOf('_');
    // No slash, or no underscore after the slash, means the tag is not in the expected form.
    // Returning 0 here also keeps substring from being called with an end index before its start.
    if(slash < 0 || suffix <= slash) {
      return 0;
    }
    try {
      // Reflection reads the name as a public static field of R.layout in this package. Example:
      // in "layout-w800dp/activity_main_0" the slash is at index 13 and the last underscore sits
      // just before the final 0, so the name is "activity_main"; its field value is read, and that
      // id maps to 16 in the table.
      int layoutId = R.layout.class.getField(tag.substring(slash + 1, suffix)).getInt(null);
      // A field that exists but was never put into the table still gives 0 rather than its id, so
      // this method answers only for layouts the getDataBinder overloads can build.
      return INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0 ? layoutId : 0;
    } catch (ReflectiveOperationException e) {
      return 0;
    }
  }

  /**
   * The variable name of a BR id, or null for an id BR does not hold.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Scans every public field of BR, imported from app.resources4 rather than this package, and
    // compares each value with localId. Java does not fix the order getFields returns, so if two
    // fields held the same value, the name returned would not be fixed. Each call repeats the
    // whole scan, since nothing is cached.
    for(Field field : BR.class.getFields()) {
      try {
        // getInt(null) reads the static value; the first field whose value matches decides the
        // result.
        if(field.getInt(null) == localId) {
          return field.getName();
        }
      } catch (IllegalAccessException e) {
        // An access failure on any field ends the scan at once with null, without trying the
        // remaining fields.
        return null;
      }
    }
    // Reached when no field matches, for example for an id that BR never declared.
    return null;
  }
}
