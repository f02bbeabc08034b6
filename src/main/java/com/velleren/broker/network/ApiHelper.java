/*
 * Declares the broker backend's HTTP endpoints as a Retrofit interface, with one method for each
 * server script under system/api/. Retrofit turns each method into a request, and each call
 * returns an RxJava Observable that sends the request only when subscribed and then emits one body
 * or an error. Methods marked @Multipart send every @Part as its own form-data field, GET methods
 * put their arguments in the query string, and the two password-reset calls send a JSON body.
 * Methods typed Observable<String> return the raw response text for the caller to parse, while the
 * others are decoded into model classes.
 */
package com.velleren.broker.network;

import com.velleren.broker.network.models.AboutResponse;
import com.velleren.broker.network.models.CheckNumExistRequest;
import com.velleren.broker.network.models.ContactUsResponse;
import com.velleren.broker.network.models.DeliveryFeesResponse;
import com.velleren.broker.network.models.DeliveryWayResponse;
import com.velleren.broker.network.models.GetDeliveryAddressesResponse;
import com.velleren.broker.network.models.GetItemResponse;
import com.velleren.broker.network.models.OrderDetailsResponse;
import com.velleren.broker.network.models.PaymentMethodsResponse;
import com.velleren.broker.network.models.PrivacyPolicyResponse;
import com.velleren.broker.network.models.SearchCompanyResponse;
import com.velleren.broker.network.models.SplashResponse;
import com.velleren.broker.network.models.SuccessIntMessageResponse;
import com.velleren.broker.network.models.TermsConditionsResponse;
import com.velleren.broker.network.models.UserRequestsResponse;
import com.velleren.broker.network.responses.authenticaton.CheckNumExistResponse;
import com.velleren.broker.network.responses.authenticaton.RegisterResponse;
import com.velleren.broker.network.responses.authenticaton.UpdatePasswordRequest;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Implemented twice: by the proxy Retrofit generates from these annotations, and by AppApiHelper,
 * which forwards every call to that proxy. A method added here therefore also needs a forwarding
 * override in AppApiHelper, or that class stops compiling.
 */
public interface ApiHelper {

    /**
     * Sends six text fields as one multipart form. Retrofit leaves out any part whose argument is
     * null instead of sending it empty. The reply is decoded straight into RegisterResponse.
     */
    @Multipart
    @POST("system/api/registerations.php")
    Observable<RegisterResponse> registerUser(@Part("email") String email, @Part("password") String password,
                                                                 @Part("first_name") String first_name, @Part("last_name") String last_name,
                                                                 @Part("phone") String phone, @Part("lang") String lang);
    /**
     * Returns the raw reply text, so the caller decides how to read success or an error message in
     * it. A non-2xx HTTP status still reaches the subscriber through onError as an exception, not
     * as text.
     */
    @Multipart
    @POST("system/api/login.php")
    Observable<String> loginUser( @Part("phone") String phone, @Part("password") String password,
                                  @Part("lang") String lang, @Part("device_token") String device_token, @Part("type") String type);
    /**
     * Posts the profile fields without a picture. The overload below posts to the same script with
     * an extra file part, and both carry client_id to pick the account.
     */
    @Multipart
    @POST("system/api/update_info_user.php")
    Observable<String> updateUserInfo( @Part("email") String email, @Part("password") String password,
                                  @Part("first_name") String first_name, @Part("last_name") String last_name,
                                  @Part("phone") String phone , @Part("lang") String lang, @Part("client_id") String client_id);

    @Multipart
    @POST("system/api/update_info_user.php")
    Observable<String> updateUserInfo( @Part("email") String email, @Part("password") String password,
                                  @Part("first_name") String first_name, @Part("last_name") String last_name,
                                  @Part("phone") String phone , @Part("lang") String lang, @Part("client_id") String client_id, @Part MultipartBody.Part img);

    /**
     * Query values are URL-encoded and appended in declared order, so getAll("en", "7") requests
     * main_page.php?lang=en&client_id=7. A null argument drops that pair from the query string.
     */
    @GET("system/api/main_page.php")
    Observable<String> getAll(@Query("lang") String lang, @Query("client_id") String client_id);

    /**
     * This and the three lookups below take only the language, and each is decoded into its own
     * response model.
     */
    @GET("system/api/get-about.php")
    Observable<AboutResponse> getAbout(@Query("lang") String lang);

    @GET("system/api/get-contact.php")
    Observable<ContactUsResponse> getContactUs(@Query("lang") String lang);

    @GET("system/api/get-terms-confitions.php")
    Observable<TermsConditionsResponse> getTermsConditions(@Query("lang") String lang);

    @GET("system/api/get-privacy-policies.php")
    Observable<PrivacyPolicyResponse> getPolicy(@Query("lang") String lang);

    /**
     * number is an int that the scalars converter writes as decimal text, so number = 3 becomes a
     * part whose body is "3". properties is passed through as one opaque string.
     */
    @Multipart
    @POST("system/api/add-to-cart.php")
    Observable<String> addToCart(@Part("color_id") String colorId, @Part("client_id") String clientId, @Part("item_id") String itemId
    , @Part("lang") String language, @Part("number") int number, @Part("properties") String properties);

    /**
     * Adding to and removing from the cart post forms, but reading it is a GET with the client id
     * in the query string.
     */
    @GET("system/api/get-client-cart.php")
    Observable<String> getCart(@Query("client_id") String clientId, @Query("lang") String language);


    @Multipart
    @POST("system/api/remove-from-cart.php")
    Observable<String> removeItemFromCart(@Part("client_id") String clientId, @Part("lang") String lang, @Part("cart_id") String cartId);

    /**
     * Favourites are added, removed and listed with GET requests that put item_id, client_id and
     * lang in the query string. Each reply comes back as raw text.
     */
    @GET("system/api/add-fav.php")
    Observable<String> addFavorite(@Query("item_id") String itemId, @Query("client_id") String clientId, @Query("lang") String lang);

    @GET("system/api/delete-fav.php")
    Observable<String> deleteFavorite(@Query("item_id") String itemId, @Query("client_id") String clientId, @Query("lang") String language);

    @GET("system/api/get-fav.php")
    Observable<String> getFavorites(@Query("client_id") String clientId, @Query("lang") String language);


    /**
     * Ten form fields describe one address. Every value, the coordinates included, is sent as the
     * exact text the caller passes.
     */
    @Multipart
    @POST("system/api/add-client-address.php")
    Observable<String> addClientAddress(@Part("lat") String lat, @Part("lang") String lng, @Part("region_id") String regionId
    , @Part("block") String block, @Part("road") String road, @Part("building") String building,
                                        @Part("flat_number") String flatNum, @Part("client_phone") String clientPhone, @Part("note") String note
            , @Part("client_id") String clientId);

    /**
     * Takes the same fields as addClientAddress plus client_address_id, which selects the stored
     * address to overwrite.
     */
    @Multipart
    @POST("system/api/update-client-address.php")
    Observable<String> updateClientAddress(@Part("lat") String lat, @Part("lang") String lng, @Part("region_id") String regionId
            , @Part("block") String block, @Part("road") String road, @Part("building") String building,
                                           @Part("flat_number") String flatNum, @Part("client_phone") String clientPhone, @Part("note") String note
            , @Part("client_id") String clientId, @Part("client_address_id") String addressId);

    /**
     * Every amount, including total, service_tax and delivery_fees, is sent as a string exactly as
     * the caller formatted it, because no number formatting happens on this path. order_detials
     * and properties each carry one ready-made string, and the part names must match the server's
     * spelling character for character.
     */
    @Multipart
    @POST("system/api/add-order.php")
    Observable<String> addOrder(@Part("lang") String lang, @Part("client_id") String clientId, @Part("address_id") String addressId,
                                @Part("payment_method") String paymentMethod, @Part("promocode_id") String promocodeId, @Part("service_tax") String serviceTax,
                                @Part("total") String total, @Part("notes") String notes, @Part("order_detials") String orderDetails,
                                @Part("delivery_fees") String deliveryFees, @Part("delivery_id") String deliveryWayId, @Part("properties") String properties
            , @Part("mobile_version") String mobile_version , @Part("mobile_type") String mobile_type);


    /**
     * Lists companies for the given language and returns the raw text for the caller to parse.
     */
    @GET("system/api/get-companies.php")
    Observable<String> getShops(@Query("lang") String lang);

    @GET("system/api/get-items-by-company-id.php")
    Observable<String> getCompanyItems(@Query("lang") String lang, @Query("company_id") String companyId);

    /**
     * Posts the search keyword as a form field instead of a query value, and decodes the result
     * into SearchCompanyResponse.
     */
    @Multipart
    @POST("system/api/get-search-company.php")
    Observable<SearchCompanyResponse> getSearchCompany(@Part("lang") String lang, @Part("keyword") String keyword);


    /**
     * Regions come back as raw text, so the caller extracts the region_id values that the address
     * calls later send.
     */
    @GET("system/api/get-regions.php")
    Observable<String> getRegions(@Query("lang") String lang);


    @GET("system/api/get-client-address.php")
    Observable<GetDeliveryAddressesResponse> getclientAddresses(@Query("lang") String lang, @Query("client_id") String clientId);

    /**
     * status filters the client's orders. The current-order and previous-order calls further down
     * return the same UserRequestsResponse shape from separate scripts.
     */
    @GET("system/api/get-client-orders.php")
    Observable<UserRequestsResponse> getUserRequests(@Query("lang") String lang, @Query("status") String status, @Query("client_id") String clientId);

    /**
     * Deleting an address is a GET, so both ids travel in the query string and not in a form.
     */
    @GET("system/api/delete-client-address.php")
    Observable<String> deleteAddress(@Query("client_id") String clientId, @Query("client_address_id") String addressId, @Query("lang") String lang);

    /**
     * min_price and max_price are ints written as decimal text, so a range of 10 to 50 becomes
     * parts "10" and "50". items is one string that names the items to filter.
     */
    @Multipart
    @POST("system/api/filter-price-range.php")
    Observable<String> filterPriceRange(@Part("lang") String lang, @Part("min_price") int minPrice, @Part("max_price") int maxPrice, @Part("items") String itemsIds);


    /**
     * case picks the server-side ordering and items names the items to sort. Both are sent as
     * given.
     */
    @Multipart
    @POST("system/api/filter-items.php")
    Observable<String> sortItems(@Part("lang") String lang, @Part("case") String caseSelection, @Part("items") String itemsId);

    /**
     * Returns the raw reply, so the caller reads from the text whether the code was accepted.
     */
    @GET("system/api/check-promocode.php")
    Observable<String> checkPromoCode(@Query("lang") String lang, @Query("promocode") String promocodeNum);


    @GET("system/api/get-countries.php")
    Observable<String> getCountries(@Query("lang") String lang);


    /**
     * Fetches one item by id and decodes it into GetItemResponse.
     */
    @GET("system/api/get_item_byID.php")
    Observable<GetItemResponse> getItemById(@Query("lang") String lang, @Query("item_id") String itemId);

    @GET("system/api/get-travels.php")
    Observable<String> getAllTravels(@Query("lang") String lang);

    /**
     * Returns the delivery options for a language as a decoded model.
     */
    @GET("system/api/get-delivery_ways_lookUp.php")
    Observable<DeliveryWayResponse> getDeliveryWays(@Query("lang") String lang);

    /**
     * The fee request needs the client id and delivery_type_id as well as the language, and all
     * three go in the query string.
     */
    @GET("system/api/get-delivery_fees.php")
    Observable<DeliveryFeesResponse> getDeliveryFees(@Query("lang") String lang, @Query("client_id") String clientId, @Query("delivery_type_id") String deliveryTypeId);


    /**
     * Same text reply as getAllTravels, narrowed on the server by country_id.
     */
    @GET("system/api/get-travels-by-country-id.php")
    Observable<String> getTravelsByCountry(@Query("lang") String lang, @Query("country_id") String countryId);

    @GET("system/api/get-notifications.php")
    Observable<String> getNotifications(@Query("lang") String lang, @Query("client_id") String clientId);

    /**
     * Posts a booking for one travel_id together with the contact fields, each as plain text.
     */
    @Multipart
    @POST("system/api/add-travel-request.php")
    Observable<String> addTravelRequest(@Part("lang") String lang, @Part("travel_id") String tourId, @Part("phone") String phone,
                                        @Part("email") String email, @Part("address") String address, @Part("notes") String notes);

    /**
     * Fifteen text fields in one form. Dates, coordinates and traveller counts are all strings, so
     * their format is whatever the caller produces.
     */
    @Multipart
    @POST("system/api/add-inquery-travel.php")
    Observable<String> addInquiryTravel(@Part("lang") String lang, @Part("phone") String phone, @Part("lat_from") String latFrom,
                                        @Part("long_from") String longFrom, @Part("lat_to") String latTo, @Part("long_to") String longTo,
                                        @Part("date_leave") String dateLeave, @Part("date_back") String dateBack, @Part("period") String period,
                                        @Part("area") String area, @Part("travellers_adult") String travellersAdult, @Part("travellers_nonAdult") String travellersNonAdult,
                                        @Part("travellers_baby") String travellersBaby, @Part("detials") String details, @Part("email") String email);

    /**
     * Adding a rating identifies it by item and client. Update and delete, below, identify it by
     * id, and all three decode into SuccessIntMessageResponse.
     */
    @Multipart
    @POST("system/api/add-rate-comment.php")
    Observable<SuccessIntMessageResponse> addRateComment(@Part("lang") String lang, @Part("item_id") String itemId, @Part("client_id") String clientId,
                                 @Part("rate") String rate, @Part("comment") String comment);

    @Multipart
    @POST("system/api/delete-rate-comment.php")
    Observable<SuccessIntMessageResponse> deleteRateComment(@Part("client_id") String clientId, @Part("lang") String lang, @Part("id") String id);

    @Multipart
    @POST("system/api/update-rate-comment.php")
    Observable<SuccessIntMessageResponse> updateRateComment(@Part("lang") String lang, @Part("client_id") String clientId, @Part("id") String id,
                                                            @Part("item_id") String itemId, @Part("rate") String rate, @Part("comment") String comment);


    /**
     * Posts the complaint title and content along with the client id.
     */
    @Multipart
    @POST("system/api/add-compliant.php")
    Observable<SuccessIntMessageResponse> addComplaint(@Part("lang") String lang,  @Part("client_id") String clientId, @Part("content") String content,
                                                       @Part("title") String title);

    /**
     * Payment options are decoded into a model, and their values feed the payment_method part of
     * addOrder.
     */
    @GET("system/api/get-payment-lookUps.php")
    Observable<PaymentMethodsResponse> getPaymentMethods(@Query("lang") String lang);

    @GET("system/api/get-client-current-order.php")
    Observable<UserRequestsResponse> getClientCurrentOrders(@Query("client_id") String clientId, @Query("lang") String lang);

    @GET("system/api/get-client-previous-order.php")
    Observable<UserRequestsResponse> getClientPrevOrders(@Query("client_id") String clientId, @Query("lang") String lang);

    /**
     * Looks up one order by order_id and returns its decoded detail model.
     */
    @GET("system/api/get-order-detials.php")
    Observable<OrderDetailsResponse> getOrderDetails(@Query("order_id") String orderId, @Query("lang") String lang);

    @GET("system/api/get-splash-screen.php")
    Observable<SplashResponse> getSplashResponse(@Query("lang") String lang);

    /**
     * Records an ad view for the given ads_id and client.
     */
    @Multipart
    @POST("system/api/add-ads-view.php")
    Observable<SuccessIntMessageResponse> addAdsView(@Part("lang") String lang, @Part("ads_id") String adsId,
                                                        @Part("client_id") String clientId);

    @POST("system/api/check-number-exist_forget_pass.php")
    Observable<CheckNumExistResponse> checkNumExist(@Body CheckNumExistRequest checkNumExistRequest);

    /**
     * Sent as JSON in the same way as checkNumExist. Together the two calls form the
     * forgotten-password path, but nothing here makes them run in order.
     */
    @POST("system/api/update_pass_forget_pass.php")
    Observable<SuccessIntMessageResponse> updatePassword(@Body UpdatePasswordRequest updatePasswordRequest);
}
