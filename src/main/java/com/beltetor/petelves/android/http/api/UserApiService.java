package com.beltetor.petelves.android.http.api;

import com.beltetor.petelves.android.ui.entity.AddCouponBean;
import com.beltetor.petelves.android.ui.entity.AllGoods;
import com.beltetor.petelves.android.ui.entity.AllShiftInfo;
import com.beltetor.petelves.android.ui.entity.AssembleBean;
import com.beltetor.petelves.android.ui.entity.AssembleItemBean;
import com.beltetor.petelves.android.ui.entity.AuthorityInfo;
import com.beltetor.petelves.android.ui.entity.BalanceRecord;
import com.beltetor.petelves.android.ui.entity.CardAndCouponBean;
import com.beltetor.petelves.android.ui.entity.CardBagInfo;
import com.beltetor.petelves.android.ui.entity.CardCategoryInfo;
import com.beltetor.petelves.android.ui.entity.CardDetailsInfo;
import com.beltetor.petelves.android.ui.entity.CardsInfo;
import com.beltetor.petelves.android.ui.entity.ChargeruleInfoBean;
import com.beltetor.petelves.android.ui.entity.ChildCategoryInfo;
import com.beltetor.petelves.android.ui.entity.Classification;
import com.beltetor.petelves.android.ui.entity.ClerkAuthorityInfo;
import com.beltetor.petelves.android.ui.entity.ColumnSetClassSelBean;
import com.beltetor.petelves.android.ui.entity.ConsumDetailBean;
import com.beltetor.petelves.android.ui.entity.ConsumeIinfo;
import com.beltetor.petelves.android.ui.entity.CouponBean;
import com.beltetor.petelves.android.ui.entity.CouponCodeBean;
import com.beltetor.petelves.android.ui.entity.DateInfo;
import com.beltetor.petelves.android.ui.entity.DetailedScheduling;
import com.beltetor.petelves.android.ui.entity.ESettingBean;
import com.beltetor.petelves.android.ui.entity.EgoodsBean;
import com.beltetor.petelves.android.ui.entity.EgoodsListBean;
import com.beltetor.petelves.android.ui.entity.EmployeeCommissionBean;
import com.beltetor.petelves.android.ui.entity.EmployeeConsumeBean;
import com.beltetor.petelves.android.ui.entity.EmployeeDetailsInfo;
import com.beltetor.petelves.android.ui.entity.EmployeeInfo;
import com.beltetor.petelves.android.ui.entity.EshopConsumeInfo;
import com.beltetor.petelves.android.ui.entity.FlowingWaterDetail;
import com.beltetor.petelves.android.ui.entity.FosterInfo;
import com.beltetor.petelves.android.ui.entity.GetGoodsNo;
import com.beltetor.petelves.android.ui.entity.Goods;
import com.beltetor.petelves.android.ui.entity.GoodsJoinDetailBean;
import com.beltetor.petelves.android.ui.entity.GoodsLists;
import com.beltetor.petelves.android.ui.entity.GoodsServiceItemDetils;
import com.beltetor.petelves.android.ui.entity.HangOrder;
import com.beltetor.petelves.android.ui.entity.InDetilsInfo;
import com.beltetor.petelves.android.ui.entity.IndexInfo;
import com.beltetor.petelves.android.ui.entity.JsonContentBean;
import com.beltetor.petelves.android.ui.entity.Jurisdiction;
import com.beltetor.petelves.android.ui.entity.LevelBackgroundInfo;
import com.beltetor.petelves.android.ui.entity.LevelDetailsInfo;
import com.beltetor.petelves.android.ui.entity.LevelInfo;
import com.beltetor.petelves.android.ui.entity.Login;
import com.beltetor.petelves.android.ui.entity.MakeUpCommoditiesInfo;
import com.beltetor.petelves.android.ui.entity.Member;
import com.beltetor.petelves.android.ui.entity.MemberBalanceBean;
import com.beltetor.petelves.android.ui.entity.MemberDetails;
import com.beltetor.petelves.android.ui.entity.MessageInfo;
import com.beltetor.petelves.android.ui.entity.MessageInfoBean;
import com.beltetor.petelves.android.ui.entity.MessageRecordBean;
import com.beltetor.petelves.android.ui.entity.MessageSetInfo;
import com.beltetor.petelves.android.ui.entity.MessageSettimgBean;
import com.beltetor.petelves.android.ui.entity.NewInventory;
import com.beltetor.petelves.android.ui.entity.Null;
import com.beltetor.petelves.android.ui.entity.NullData;
import com.beltetor.petelves.android.ui.entity.OrderInfo;
import com.beltetor.petelves.android.ui.entity.OrderInfoDetails;
import com.beltetor.petelves.android.ui.entity.OrdergoodsInfo;
import com.beltetor.petelves.android.ui.entity.OutDetilsInfo;
import com.beltetor.petelves.android.ui.entity.PackageMealDetails;
import com.beltetor.petelves.android.ui.entity.PackageMealList;
import com.beltetor.petelves.android.ui.entity.ParentCategoryInfo;
import com.beltetor.petelves.android.ui.entity.PetEditInfo;
import com.beltetor.petelves.android.ui.entity.PrintInfo;
import com.beltetor.petelves.android.ui.entity.RankingConsumptionBean;
import com.beltetor.petelves.android.ui.entity.Register;
import com.beltetor.petelves.android.ui.entity.RoleInfo;
import com.beltetor.petelves.android.ui.entity.SaleDataBean;
import com.beltetor.petelves.android.ui.entity.SelectCardContent;
import com.beltetor.petelves.android.ui.entity.ShareItemInfoBean;
import com.beltetor.petelves.android.ui.entity.ShiftInfo;
import com.beltetor.petelves.android.ui.entity.ShopGoods;
import com.beltetor.petelves.android.ui.entity.StockCheckListInfo;
import com.beltetor.petelves.android.ui.entity.StockDetailsInfo;
import com.beltetor.petelves.android.ui.entity.StockInContent;
import com.beltetor.petelves.android.ui.entity.StockInfo;
import com.beltetor.petelves.android.ui.entity.StockOutOk;
import com.beltetor.petelves.android.ui.entity.SubCardDetail;
import com.beltetor.petelves.android.ui.entity.SubCardRecord;
import com.beltetor.petelves.android.ui.entity.SupplierDetails;
import com.beltetor.petelves.android.ui.entity.SupplierInfo;
import com.beltetor.petelves.android.ui.entity.UploadImg;
import com.beltetor.petelves.android.ui.entity.VersionInfo;
import com.beltetor.petelves.android.ui.entity.VipChargeInfo;
import com.beltetor.petelves.android.ui.entity.VoucherInfo;
import com.beltetor.petelves.android.ui.entity.WorkReportInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 描述：Api接口
 */

public interface UserApiService {

    /**
     * 登录
     *
     * @return
     */
    @POST("mobile_terminal/app_login/")
    Observable<Login> postLogin(@Body
                                        Map<String, Object> map);


    /**
     * 加载菜单页面
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/index/")
    Observable<IndexInfo> getIndex(@Header("identity") String header);


    /**
     * 加载分类模块数据
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/category/")
    Observable<ParentCategoryInfo> getCategory(@Header("identity") String header);

    /**
     * 加载多个分类模块数据
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/category/")
    Observable<ChildCategoryInfo> getCategory(@Header("identity") String header,
    @QueryMap Map<String, Object> map);

    /**
     * 加载分类商品数据
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/goods/")
    Observable<ShopGoods> getCategoryContent(@Header("identity") String header,
                                             @QueryMap Map<String, Object> map);

    /**
     * 加载任务页面
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/work_report/")
    Observable<WorkReportInfo> getWorkReport(@Header("identity") String header);


    /**
     * 提交或修改任务页面
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/work_report/")
    Observable<Null> postWorkReport(@Header("identity") String header, @Body Map<String,
            Object> map);


    /**
     * 下单上传的商品列表
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/shopgoods/")
    Observable<Null> postShopgoods(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 上传支付信息给服务器
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/pay/")
    Observable<Null> postPay(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 简易支付
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/simple_pay/")
    Observable<Null> postSimplePay(@Header("identity") String header, @Body Map<String,
            Object> map);


    /**
     * 查看会员
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/member/")
    Observable<Member> getMenber(@Header("identity") String header, @QueryMap Map<String, Object> map);

    /**
     * 获取权限
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/authority/")
    Observable<Jurisdiction> getJurisdiction(@Header("identity") String header);

    /**
     * 请求验证码
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/register/")
    Observable<Null> getCode(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 完善资料
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/register/")
    Observable<NullData> putPerfectContent(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 忘记密码
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/register/")
    Observable<Null> postForgetPassword(@Header("identity") String header, @Body Map<String,
            Object> map);


    /**
     * 注册
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/register/")
    Observable<Register> postRegister(@Header("identity") String header, @Body Map<String,
            Object> map);


    /**
     * 查看用户信息
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/member_detail/")
    Observable<PetEditInfo> getEditMember(@Header("identity") String header, @QueryMap Map<String, Object> map);


    /**
     * 查看会员详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/member/")
    Observable<MemberDetails> getMemberDetail(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 修改会员详情
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/member_detail/")
    Observable<Null> putMemberDetail(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 会员迁移
     *
     * @param header
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @PUT("mobile_terminal/member_move/")
    Observable<Null> putMemberMove(@Header("identity") String header, @Body RequestBody body);


    /**
     * 订单详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/order/")
    Observable<OrdergoodsInfo> getOrder(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 余额充值
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/order/")
    Observable<NullData> postOrder(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 添加会员
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/member_detail/")
    Observable<Null> postMemberDetail(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 流水详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/balance_record/")
    Observable<FlowingWaterDetail> getBalanceRecordDetail(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 会员流水列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/balance_record/")
    Observable<BalanceRecord> getBalanceRecord(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 会员卡余额详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/expense_card/")
    Observable<CardsInfo> getExpensecard(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 查询会员的消费卡和优惠券
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/query_user_expense_card_and_coupon/")
    Observable<CardAndCouponBean> getCardCoupon(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 余额充值字界面信息
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/order/")
    Observable<SelectCardContent> getOrderCardContent(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 余额更改信息
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/order/")
    Observable<NullData> putOrderCardContent(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 轮播图
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/background/")
    Observable<LevelBackgroundInfo> getBackground(@Header("identity") String header);

    /**
     * 会员等级列表
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/vip_level/")
    Observable<LevelInfo> getviplevel(@Header("identity") String header);

    /**
     * 会员等级详情
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/vip_level/")
    Observable<LevelDetailsInfo> getLevelDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 新增会员卡
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/card_package/")
    Observable<Null> postEstablishCard(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 新增会员等级
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/vip_level/")
    Observable<Null> postEstablishLevel(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 删除会员卡
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/card_package/")
    Observable<Null> deleteCard(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 删除会员等级
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/vip_level/")
    Observable<Null> deleteLevel(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 下单上传的商品列表
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/hang_order/")
    Observable<NullData> putHangOrder(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 获取挂单的商品列表
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/hang_order/")
    Observable<HangOrder> getHangOrder(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 删除挂单的商品列表
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/hang_order/")
    Observable<Null> deleteHangOrder(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 修改会员等级
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/vip_level/")
    Observable<Null> putModifyLevel(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改会员卡信息
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/card_package/")
    Observable<Null> putModifyCard(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 删除会员的界面信息
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/member_detail/")
    Observable<Null> deleteMember(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取打印信息
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/print_info/")
    Observable<PrintInfo> getPrintInfo(@Header("identity") String header);

    /**
     * 保存打印信息
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/print_info/")
    Observable<NullData> postPrintInfo(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 获取代金卷信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/voucher/")
    Observable<VoucherInfo> getVoucher(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 添加班次
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/shift/")
    Observable<Null> postShift(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改班次名称
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/shift/")
    Observable<Null> putShift(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 获取超过排班天数的排班信息
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/shift/")
    Observable<ShiftInfo> getShift(@Header("identity") String header);


    /**
     * 获取全部排班信息
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/typography/")
    Observable<AllShiftInfo> getAllTypography(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 删除班次排班
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/shift/")
    Observable<Null> deleteShift(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取超过指定周的排班信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/typography/")
    Observable<DateInfo> getTypography(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 上排班上传的数据
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/typography/")
    Observable<Null> postTypography(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改排班上传的数据
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/typography/")
    Observable<Null> putTypography(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 获取推出排班的详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/typography/")
    Observable<DetailedScheduling> getStaffTypographyDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取消费明细
     *
     * @param header
     * @return
     */
    @GET("datareport/app_expense_card_count/")
    Observable<MemberBalanceBean> getExpenseCardCount(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 会员消费明细
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_member_balance/")
    Observable<MemberBalanceBean> getMemberBalance(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 会员充值报表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/vip_charge/")
    Observable<VipChargeInfo> getVipCharge(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 商家建议
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/business_advice/")
    Observable<NullData> postBusinessAdvice(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 获取消费记录明细
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_consume_detail/")
    Observable<ConsumDetailBean> getAppConsumeDetail(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取消费排行
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_consume_rank/")
    Observable<RankingConsumptionBean> getAppConsumeRank(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 商品数据
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_goods/")
    Observable<ConsumeIinfo> getAppGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 会员数据
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_member/")
    Observable<ConsumeIinfo> getAppMember(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取角色list
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/role/")
    Observable<AuthorityInfo> getAuthorityInfo(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 员工列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/employee/")
    Observable<EmployeeInfo> getEmployee(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 新增员工
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/employee/")
    Observable<Null> postEmployeeDetails(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 编辑员工
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/employee/")
    Observable<Null> putEmployeeDetails(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 删除员工
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/employee/")
    Observable<Null> deleteEmployeeDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 查看员工详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/employee/")
    Observable<EmployeeDetailsInfo> getEmployeeDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取推出角色的详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/role/")
    Observable<RoleInfo> getRole(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 新增角色
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/role/")
    Observable<Null> postAddJob(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 编辑权限
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/role/")
    Observable<Null> putJob(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 业务明细列表
     *
     * @param header
     * @return
     */
    @GET("datareport/app_employee_commission/")
    Observable<EmployeeCommissionBean> getEmployeeCommission(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 员工消耗列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_employee_consume/")
    Observable<EmployeeConsumeBean> getEmployeeConsume(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取新消息
     *
     * @param header
     * @return
     */
    @GET("setting/app_new_message/")
    Observable<NullData> getNewMessage(@Header("identity") String header);

    /**
     * 门店消耗
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/eshop_consume/")
    Observable<EshopConsumeInfo> getEshopConsume(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 会员充值
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/balance_charge/")
    Observable<NullData> posBalanceCharge(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 会员查询
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/expense_card/")
    Observable<NullData> posExpenseCard(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 权限列表
     *
     * @param header
     * @return
     */
    @GET("setting/app_authority/")
    Observable<ClerkAuthorityInfo> getAuthority(@Header("identity") String header);


    /**
     * Overload of the parameterless getAuthority on the same path; the query map only adds URL
     * parameters. Both return ClerkAuthorityInfo, so the map cannot change how the response is
     * parsed, only which records the server sends back. An empty map sends the bare path, giving
     * the same request as the one-argument form.
     */
    @GET("setting/app_authority/")
    Observable<ClerkAuthorityInfo> getAuthority(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 创建权限
     *
     * @param header
     * @param body
     * @return
     */
    @POST("setting/app_authority/")
    Observable<Null> addUserJob(@Header("identity") String header, @Body RequestBody body);

    /**
     * 编辑权限
     *
     * @param header
     * @param body
     * @return
     */
    @PUT("setting/app_authority/")
    Observable<Null> putUserJob(@Header("identity") String header, @Body RequestBody body);

    /**
     * 删除权限
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("setting/app_authority/")
    Observable<Null> delUserJob(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 埋点上报
     *
     * @param header
     * @param map
     * @return
     */
    @GET("setting/app_burying_point/")
    Observable<Null> getAppBuryingPoint(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 参数上传
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/setting/")
    Observable<Null> getSettingCode(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 商户信息设置
     *
     * @param header
     * @return
     */
    @GET("setting/app_message_set/")
    Observable<MessageSetInfo> getMessageSet(@Header("identity") String header);


    /**
     * 商户信息设置
     *
     * @param header
     * @param map
     * @return
     */
    @POST("setting/app_message_set/")
    Observable<Null> postMessageSet(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改客户端登录信息设置
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/setting/")
    Observable<Null> postPhoneSetting(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改账号安全设置
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/setting/")
    Observable<Null> putPassSetting(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 修改手机编辑
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/register/")
    Observable<NullData> putQRcode(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 代金券列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/coupon/")
    Observable<CouponBean> getCoupon(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 修改用户等级
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/change_level/")
    Observable<Null> putChangeLevel(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 删除代金券
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/coupon/")
    Observable<Null> delCoupon(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 优惠券
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/coupon/")
    Observable<AddCouponBean> postCoupon(@Header("identity") String header, @Body Map<String, Object> map);


    /**
     * 修改优惠券
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/coupon/")
    Observable<Null> putCoupon(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取计次规则
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/chargerule/")
    Observable<ChargeruleInfoBean> getChargerule(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取计次规则详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/chargerule/")
    Observable<GoodsJoinDetailBean> getChargeruleDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取优惠卷详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/coupon/")
    Observable<CouponCodeBean> getCouponCode(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 添加计次规则
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/chargerule/")
    Observable<Null> postChargerule(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 编辑计次规则
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/chargerule/")
    Observable<Null> putChargerule(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 删除计次规则
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/chargerule/")
    Observable<Null> delChargerule(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 客户端获取消息记录列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/sms_send_record/")
    Observable<MessageRecordBean> getSmsSendRecord(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 群发短信
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/mass_send_sms/")
    Observable<Null> postSendMessage(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 获取消息可操作的类型
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/app_message_setting/")
    Observable<MessageSettimgBean> getMessageSetting(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 修改消息可操作的类型
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/app_message_setting/")
    Observable<Null> putMessageSetting(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取消息列表
     *
     * @param header
     * @return
     */
    @GET("setting/app_message/")
    Observable<MessageInfo> getMessageList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 修改消息
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("setting/app_message/")
    Observable<Null> putMessageType(@Header("identity") String header, @Body Map<String, Object> map);

    /**
     * 删除消息
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("setting/app_message/")
    Observable<Null> deleteMessage(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取短信数量信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("message_app/query_sms_count_info/")
    Observable<MessageInfoBean> getMessageInfo(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 版本跟新
     *
     * @return
     */
    @GET("mobile_terminal/version/")
    Observable<VersionInfo> getIsUpdateAPK();

    /**
     * E店
     *
     * @param header
     * @return
     */
    @GET("/mobile_terminal/e_setting/")
    Observable<ESettingBean> getESetting(@Header("identity") String header);

    /**
     * 修改E店详情
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("/mobile_terminal/e_setting/")
    Observable<Null> putESetting(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 添加E店详情
     *
     * @param header
     * @param map
     * @return
     */
    @POST("/mobile_terminal/e_setting/")
    Observable<Null> postESetting(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 头像上传
     *
     * @param header
     * @param map
     * @return
     */
    @POST("setting/upload/")
    Observable<NullData> postsettingupload(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 头像上传
     *
     * @param header
     * @param param
     * @param map
     * @return
     */
    @Multipart
    @POST("setting/upload/")
    Observable<UploadImg> postsettingupload(@Header("identity") String header, @PartMap Map<String,
            RequestBody> param, @Part List<MultipartBody.Part> map);


    /**
     * 获取店铺二维码
     *
     * @param map
     * @return
     */
    @GET("shop_backend/code/")
    Observable<JsonContentBean> getAppletCode(@QueryMap Map<String,
            Object> map);

    /**
     * 提交出入库上传的数据
     *
     * @param header
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("inventory_app/stock_in/")
    Observable<StockOutOk> postStockIN(@Header("identity") String header, @Body RequestBody body);


    /**
     * Posts a stock-out document as a raw RequestBody. The fixed Content-Type and Accept headers
     * mark the body as JSON, so the caller must serialise the payload to a JSON string itself
     * before wrapping it. A body built from a form or plain text would still be labelled
     * application/json. The reply is parsed as StockOutOk, the same type postStockIN returns, so
     * both screens can share one result handler.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("inventory_app/stock_out/")
    Observable<StockOutOk> postStockOut(@Header("identity") String header, @Body RequestBody body);


    /**
     * 获取出入库明细
     *
     * @param header
     * @param map
     * @return
     */
    @GET("inventory_app/stock_in/")
    Observable<StockInContent> getStockInContent(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取出入库明细
     *
     * @param header
     * @param map
     * @return
     */
    @GET("inventory_app/stock_out/")
    Observable<StockInContent> getStockOutContent(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取进货单的详情
     *
     * @param header
     * @param id
     * @return
     */
    @GET("inventory_app/stock_in/{id}/")
    Observable<InDetilsInfo> getStockInContentDetails(@Header("identity") String header, @Path("id") int id);

    /**
     * 获取出货单的详情
     *
     * @param header
     * @param id
     * @return
     */
    @GET("inventory_app/stock_out/{id}/")
    Observable<OutDetilsInfo> getStockOutContentDetails(@Header("identity") String header, @Path("id") int id);

    /**
     * 获取进货里可创建的进货单
     *
     * @return
     */
    @GET("inventory_management/get_supply_num/")
    Observable<NullData> getSupplyNum();

    /**
     * 作废进货单
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("inventory_management/stock_abandon_in/")
    Observable<Null> delStockAbandonIn(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 作废出货单
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("inventory_management/stock_abandon_out/")
    Observable<Null> delStockAbandonOut(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 作废盘点单
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("inventory_management/stock_abandon_check/")
    Observable<Null> delStockAbandonCheck(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取盘点明细列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("inventory_app/stock_check_list/")
    Observable<StockCheckListInfo> getStockCheckList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 修改盘点状态
     *
     * @param header
     * @param body
     * @return
     */
    @PUT("inventory_app/stock_check/")
    Observable<Null> putStockCheck(@Header("identity") String header, @Body RequestBody body);


    /**
     * 提交盘点内容
     *
     * @param header
     * @param body
     * @return
     */
    @POST("inventory_app/stock_check/")
    Observable<Null> postStockCheck(@Header("identity") String header, @Body RequestBody body);

    /**
     * 申请盘点
     *
     * @param header
     * @param body
     * @return
     */
    @POST("inventory_app/stock_check/")
    Observable<StockInfo> postStockCheckList(@Header("identity") String header, @Body RequestBody body);

    /**
     * 获取盘点单的详情
     *
     * @param header
     * @param id
     * @param map
     * @return
     */
    @GET("inventory_app/stock_check_table/{id}/")
    Observable<StockDetailsInfo> getCheckListContent(@Header("identity") String header, @Path("id") int id, @QueryMap
            Map<String, Object> map);


    /**
     * 获取盘点单未盘点的详情
     *
     * @param header
     * @param id
     * @param map
     * @return
     */
    @GET("inventory_app/stock_check_table/{id}/")
    Observable<MakeUpCommoditiesInfo> getNotFilledUp(@Header("identity") String header, @Path("id") int id, @QueryMap
            Map<String, Object> map);


    /**
     * 提交盘点数量
     *
     * @param header
     * @param id
     * @return
     */
    @PUT("inventory_app/stock_check_table/{id}/")
    Observable<Null> putStockCheckTable(@Header("identity") String header, @Path("id") int id);

    /**
     * 盘点单提交盘点状态
     *
     * @param header
     * @param body
     * @return
     */
    @POST("inventory_app/stock_check_table/")
    Observable<NewInventory> postStockCheckTable(@Header("identity") String header, @Body RequestBody body);

    /**
     * 进货单确定入库
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("inventory_app/stock_in/")
    Observable<NullData> putStockINOK(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 出货单确定出库
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("inventory_app/stock_out/")
    Observable<NullData> putStockOutOK(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 获取已扫码尚未入库的商品
     *
     * @param header
     * @return
     */
    @GET("inventory_app/goods/")
    Observable<GoodsLists> getGodsLists(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 删除已扫码尚未入库的商品
     *
     * @param id
     * @return
     */
    @DELETE("inventory_app/goods/{id}/")
    Observable<Null> deleteGoods(@Header("identity") String header, @Path("id") int id);

    /**
     * 上传商品
     *
     * @param header
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("inventory_app/goods/")
    Observable<Null> postUploadGoods(@Header("identity") String header, @Body RequestBody body);


    /**
     * 新增商品分类
     *
     * @param header
     * @param body
     * @return
     */
    @POST("inventory_app/category/")
    Observable<GoodsLists> postGodsLists(@Header("identity") String header, @Body RequestBody body);


    /**
     * 获取选中的分类
     *
     * @param header
     * @return
     */
    @GET("inventory_app/category/1/")
    Observable<Classification> getCategoryList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取商品分类
     *
     * @param header
     * @return
     */
    @GET("mobile_terminal/category/")
    Observable<ParentCategoryInfo> getGoodCategory(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获得生产条码/二维码
     *
     * @param header
     * @return
     */
    @GET("inventory_app/goods_no/")
    Observable<GetGoodsNo> getGenerateGoodsNo(@Header("identity") String header);

    /**
     * 添加供货商
     *
     * @param header
     * @param body
     * @return
     */
    @POST("inventory_app/supplier/")
    Observable<SupplierInfo> pastAddSupplier(@Header("identity") String header, @Body RequestBody body);


    /**
     * 供货商列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("inventory_app/supplier/")
    Observable<SupplierInfo> getSupplierList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 供货商详情
     *
     * @param header
     * @param id
     * @return
     */
    @GET("inventory_app/supplier/{id}/")
    Observable<SupplierDetails> getSupplierDetails(@Header("identity") String header, @Path("id") int id);

    /**
     * 修改供货商信息
     *
     * @param header
     * @param id
     * @param body
     * @return
     */
    @PUT("inventory_app/supplier/{id}/")
    Observable<Null> putEditSupplier(@Header("identity") String header, @Path("id") int id, @Body RequestBody body);

    /**
     * 删除供货商
     *
     * @param header
     * @param id
     * @return
     */
    @DELETE("inventory_app/supplier/{id}/")
    Observable<Null> deleteSupplier(@Header("identity") String header, @Path("id") int id);

    /**
     * 获取供货商商品列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("inventory_app/supplier/")
    Observable<SupplierInfo> getSupplier(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 门店消费明细
     *
     * @param header
     * @param map
     * @return
     */
    @GET("datareport/app_sale_data/")
    Observable<SaleDataBean> getSaleDatae(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取无名称无型号的商品信息
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/goods/")
    Observable<ShopGoods> getCategoryService(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取服务详情
     * @param header
     * @param id
     * @return
     */
    @GET("inventory_app/goods/{id}/")
    Observable<GoodsServiceItemDetils> getCategoryDrtails(@Header("identity") String header,@Path("id") int id);


    /**
     * 获取代金券列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/egoods_list/")
    Observable<EgoodsListBean> getEgoodsList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取电商商品详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/egoods_list/")
    Observable<EgoodsListBean> getOnlineRetailersDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取代金券详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("/mobile_terminal/egoods/")
    Observable<EgoodsBean> getEgoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 添加代金卷
     *
     * @param header
     * @param map
     * @return
     */
    @POST("/mobile_terminal/egoods/")
    Observable<ShareItemInfoBean> postEgoods(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 修改代金劵
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("/mobile_terminal/egoods/")
    Observable<Null> putEgoods(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 删除代金劵
     *
     * @param header
     * @param map
     * @return
     */
    @HTTP(method = "DELETE",path = "/mobile_terminal/egoods/",hasBody = true)
    Observable<Null> deleteEgoods(@Header("identity") String header, @Body Map<String,
            Object> map);


    /**
     * 无名称无型号商品组里商品信息
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/goods/")
    Observable<Goods> getGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取服务套餐的内容
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/package_meal/")
    Observable<PackageMealList> getPackageMealList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取服务套餐详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/package_meal/")
    Observable<PackageMealDetails> getPackageMeal(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 后台创建服务套餐
     *
     * @param header
     * @param body
     * @return
     */
    @POST("mobile_terminal/package_meal/")
    Observable<PackageMealDetails> postPackageMeal(@Header("identity") String header, @Body Map<String, Object> body);

    /**
     * 修改服务套餐
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/package_meal/")
    Observable<Null> putPackageMeal(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 删除服务套餐
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/package_meal/")
    Observable<Null> delPackageMeal(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取拼购商品的参数
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/mobile_spell_purchase_goods/")
    Observable<AssembleBean> getMobileSpellPpurchaseGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 创建智拼购商品
     *
     * @param header
     * @param body
     * @return
     */
    @POST("mobile_terminal/mobile_spell_purchase_goods/")
    Observable<AssembleItemBean> postMobileSpellPpurchaseGoods(@Header("identity") String header, @Body Map<String,
            Object> body);

    /**
     * 删除拼购商品
     *
     * @param header
     * @param map
     * @return
     */
    @DELETE("mobile_terminal/mobile_spell_purchase_goods/")
    Observable<Null> delMobileSpellPpurchaseGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 修改智拼购商品
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/mobile_spell_purchase_goods/")
    Observable<Null> putMobileSpellPpurchaseGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取拼购详情的界面信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/mobile_spell_purchase_goods_join_detail/")
    Observable<GoodsJoinDetailBean> getMobileSpellPurchaseGoodsJoinDetail(@Header("identity") String header,
    @QueryMap Map<String,
            Object> map);

    /**
     * 查看服务套餐的参与详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/package_meal_join_detail/")
    Observable<GoodsJoinDetailBean> getPackageMealJoinDetail(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取卡包商品
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/category/")
    Observable<CardCategoryInfo> getNewCategory(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取卡包列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/card_package/")
    Observable<CardBagInfo> getCardBagList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取卡包的界面信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/card_package/")
    Observable<CardDetailsInfo> getCardDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取次卡使用记录
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/card_record/")
    Observable<SubCardRecord> getcardRecord(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取次卡使用记录详情
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/card_record/")
    Observable<SubCardDetail> getcardRecordDetail(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


    /**
     * 获取单据界面信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/order_list/")
    Observable<OrderInfoDetails> getOrderListDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取寄养回仓的列表
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/order_list/")
    Observable<FosterInfo> getOrderListFosterDetails(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取单据列表界面信息
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/order_list/")
    Observable<OrderInfo> getOrderList(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 消单的界面ApiService
     *
     * @param header
     * @param map
     * @return
     */
    @POST("mobile_terminal/order_list/")
    Observable<Null> postDeliverGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 退货的界面ApiService
     *
     * @param header
     * @param map
     * @return
     */
    @PUT("mobile_terminal/order_list/")
    Observable<Null> putRefundGoods(@Header("identity") String header, @Body Map<String,
            Object> map);

    /**
     * 获取全部商品
     *
     * @param header
     * @param map
     * @return
     */
    @GET("mobile_terminal/download_goods/")
    Observable<AllGoods> getAllGoods(@Header("identity") String header, @QueryMap Map<String,
            Object> map);

    /**
     * 获取E店栏目设置
     *
     * @param header
     * @param map
     * @return
     */
    @GET("/mobile_terminal/e_setting/")
    Observable<ColumnSetClassSelBean> gettESetting(@Header("identity") String header, @QueryMap Map<String,
            Object> map);


}
