/*
 * Builds one shared Retrofit client for the broker API and exposes it through the ApiHelper
 * interface. The first getInstance call runs the private constructor, which sets up timeouts,
 * request logging, JSON parsing and the base URL, then asks Retrofit for a generated ApiHelper.
 * Every other method forwards its arguments unchanged to that generated object and returns its
 * Observable, so nothing is sent until a caller subscribes. All endpoints therefore share one
 * OkHttp client and one configuration.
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
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Implements ApiHelper purely by delegation, with no caching, retries or threading.
 * RxJava2CallAdapterFactory.create() runs each request on the thread that subscribes, so callers
 * pick schedulers themselves.
 */
public class AppApiHelper implements ApiHelper {
    /**
     * The Retrofit-generated proxy that performs the real requests. buildService sets it once and
     * nothing reassigns it.
     */
    private ApiHelper apiHelper;
    /**
     * The lazily created single instance that getInstance hands out.
     */
    private static AppApiHelper instance;
    /**
     * Kept after buildService runs, although the forwarding methods use only apiHelper.
     */
    private Retrofit retrofit;

    /**
     * Creates the instance on the first call and returns that same object afterwards. The
     * configuration is therefore read once, and changing the broker.api.url property later does
     * not affect an existing instance.
     */
    public static AppApiHelper getInstance() {
        if (instance == null) {
            instance = new AppApiHelper();
        }
        return instance;
    }

    /**
     * The constructor is private, so getInstance is the only way to get an instance, and
     * constructing it builds the whole client eagerly.
     */
    private AppApiHelper() {
        buildService();
    }

    /**
     * Order matters here: the OkHttp client is finished first and handed to Retrofit, and
     * retrofit.create runs last because it needs the completed Retrofit. Retrofit requires the
     * base URL's path to end in a slash, so an override without one makes baseUrl throw
     * IllegalArgumentException out of the constructor.
     */
    private void buildService() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // request bodies carry passwords, so only request lines and status codes are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Lenient mode lets Gson accept slightly malformed JSON, such as unquoted names or
        // single-quoted strings, instead of failing the Observable with a parse error.
        Gson gson = new GsonBuilder().setLenient().create();

        // A connect may wait up to 60 seconds and each read or write up to 120. A stalled upload
        // of a profile image can therefore hold a call open for two minutes before onError fires.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(120, TimeUnit.SECONDS)
                .writeTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // Retrofit tries converters in the order they were added and uses the first that accepts a
        // type. The scalars factory claims String and primitive types, so Observable<String> calls
        // get raw text and int parts become decimal text, while the lenient Gson factory handles
        // every model class and @Body object. Factories later in the chain are reached only if all
        // earlier ones decline.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))

                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                // The setting "broker.api.url" points the app at another server, such as one on this machine.
                .baseUrl(System.getProperty("broker.api.url", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())

                .build();

        // create returns a proxy that reads the annotations on ApiHelper. Retrofit checks each
        // method the first time it is invoked, so an annotation mistake shows up when that call is
        // made, not here.
        apiHelper = retrofit.create(ApiHelper.class);
    }



    @Override
    public Observable<RegisterResponse> registerUser(String email, String password, String firstName, String lastName, String phone, String lang) {
        return apiHelper.registerUser(email, password, firstName, lastName, phone, lang);
    }

    @Override
    public Observable<String> loginUser(String phone, String password, String lang, String device_token, String type) {
        return apiHelper.loginUser(phone, password, lang, device_token, type);
    }

    @Override
    public Observable<String> updateUserInfo(String email, String password, String firstName, String lastName, String phone, String lang, String client_id) {
        return apiHelper.updateUserInfo( email, password, firstName, lastName, phone, lang, client_id);
    }

    /**
     * Used when a picture is attached. The img part goes to the same script as the text-only
     * overload above.
     */
    @Override
    public Observable<String> updateUserInfo(String email, String password, String firstName, String lastName, String phone, String lang, String client_id, MultipartBody.Part img) {
        return apiHelper.updateUserInfo( email, password, firstName, lastName, phone, lang, client_id, img);
    }

    @Override
    public Observable<String> getAll(String lang, String client_id) {
        return apiHelper.getAll(lang, client_id);
    }

    @Override
    public Observable<AboutResponse> getAbout(String lang) {
        return apiHelper.getAbout(lang);
    }

    @Override
    public Observable<ContactUsResponse> getContactUs(String lang) {
        return apiHelper.getContactUs(lang);
    }

    @Override
    public Observable<TermsConditionsResponse> getTermsConditions(String lang) {
        return apiHelper.getTermsConditions(lang);
    }

    @Override
    public Observable<PrivacyPolicyResponse> getPolicy(String lang) {
        return apiHelper.getPolicy(lang);
    }

    /**
     * number stays an int up to the converter, which writes it as text.
     */
    @Override
    public Observable<String> addToCart(String colorId, String clientId, String itemId, String language, int number, String properties) {
        return apiHelper.addToCart(colorId, clientId, itemId, language, number, properties);
    }

    @Override
    public Observable<String> getCart(String clientId, String language) {
        return apiHelper.getCart(clientId, language);
    }

    @Override
    public Observable<String> removeItemFromCart(String clientId, String lang, String cartId) {
        return apiHelper.removeItemFromCart(clientId, lang, cartId);
    }

    @Override
    public Observable<String> addFavorite(String itemId, String clientId, String lang) {
        return apiHelper.addFavorite(itemId, clientId, lang);
    }

    @Override
    public Observable<String> deleteFavorite(String itemId, String clientId, String language) {
        return apiHelper.deleteFavorite(itemId, clientId, language);
    }

    @Override
    public Observable<String> getFavorites(String clientId, String language) {
        return apiHelper.getFavorites(clientId, language);
    }

    /**
     * The ten arguments are all Strings, so two of them swapped would still compile. Their order
     * must line up with addClientAddress in ApiHelper.
     */
    @Override
    public Observable<String> addClientAddress(String lat, String lng, String regionId, String block, String road, String building,
                                               String flatNum, String clientPhone, String note, String clientId) {
        return apiHelper.addClientAddress( lat, lng, regionId, block, road, building,
                flatNum, clientPhone, note, clientId);
    }

    /**
     * Same ordering rule as addClientAddress, with addressId last.
     */
    @Override
    public Observable<String> updateClientAddress(String lat, String lng, String regionId, String block, String road, String building, String flatNum, String clientPhone, String note, String clientId, String addressId) {
        return apiHelper.updateClientAddress( lat, lng, regionId, block, road, building,
                flatNum, clientPhone, note, clientId, addressId);

    }

    /**
     * Fourteen Strings are forwarded by position. promoCodeId, deliveryId and mobileVersion fill
     * promocode_id, delivery_id and mobile_version in that order.
     */
    @Override
    public Observable<String> addOrder(String lang, String clientId, String addressId, String paymentMethod, String promoCodeId, String serviceTax, String total, String notes, String orderDetails, String deliveryFees, String deliveryId, String properties, String mobileVersion, String mobileType) {
        return apiHelper.addOrder(lang, clientId, addressId, paymentMethod, promoCodeId, serviceTax, total, notes, orderDetails, deliveryFees, deliveryId, properties, mobileVersion, mobileType);
    }

    @Override
    public Observable<String> getShops(String lang) {
        return apiHelper.getShops(lang);
    }

    @Override
    public Observable<String> getCompanyItems(String lang, String companyId) {
        return apiHelper.getCompanyItems( lang, companyId);
    }

    @Override
    public Observable<String> getRegions(String lang) {
        return apiHelper.getRegions(lang);
    }

    @Override
    public Observable<String> deleteAddress(String clientId, String addressId, String lang) {
        return apiHelper.deleteAddress(clientId, addressId, lang);
    }

    /**
     * Both bounds stay ints, and the converter writes them as decimal text.
     */
    @Override
    public Observable<String> filterPriceRange(String lang, int minPrice, int maxPrice, String itemsIds) {
        return apiHelper.filterPriceRange( lang, minPrice, maxPrice, itemsIds);
    }

    @Override
    public Observable<String> sortItems(String lang, String caseSelection, String itemsId) {

        return apiHelper.sortItems( lang, caseSelection, itemsId);
    }

    @Override
    public Observable<String> checkPromoCode(String lang, String promocodeNum) {
        return apiHelper.checkPromoCode( lang, promocodeNum);
    }

    @Override
    public Observable<String> getCountries(String lang) {
        return apiHelper.getCountries( lang);
    }

    @Override
    public Observable<GetItemResponse> getItemById(String lang, String itemId) {
        return apiHelper.getItemById( lang, itemId);
    }

    @Override
    public Observable<String> getAllTravels(String lang) {
        return apiHelper.getAllTravels( lang);
    }

    @Override
    public Observable<DeliveryWayResponse> getDeliveryWays(String lang) {
        return apiHelper.getDeliveryWays(lang);
    }

    @Override
    public Observable<DeliveryFeesResponse> getDeliveryFees(String lang, String clientId, String deliveryTypeId) {
        return apiHelper.getDeliveryFees( lang, clientId, deliveryTypeId);
    }

    @Override
    public Observable<String> getTravelsByCountry(String lang, String countryId) {
        return apiHelper.getTravelsByCountry( lang, countryId);
    }

    /**
     * userId is sent as the client_id query value.
     */
    @Override
    public Observable<String> getNotifications(String lang, String userId) {
        return apiHelper.getNotifications( lang, userId);
    }

    @Override
    public Observable<String> addTravelRequest(String lang, String tourId, String phone, String email, String address, String notes) {
        return apiHelper.addTravelRequest( lang, tourId, phone, email, address, notes);
    }

    /**
     * Fifteen Strings are forwarded in the interface's order, email last.
     */
    @Override
    public Observable<String> addInquiryTravel(String lang, String phone, String latFrom, String longFrom, String latTo, String longTo, String dateLeave, String dateBack, String period, String area, String travellersAdult, String travellersNonAdult, String travellersBaby, String details, String email) {
        return apiHelper.addInquiryTravel( lang, phone, latFrom, longFrom, latTo, longTo, dateLeave, dateBack, period, area, travellersAdult, travellersNonAdult, travellersBaby, details, email);
    }

    @Override
    public Observable<SuccessIntMessageResponse> addRateComment(String lang, String itemId, String clientId, String rate, String comment) {
        return apiHelper.addRateComment( lang, itemId, clientId, rate, comment);
    }

    @Override
    public Observable<SuccessIntMessageResponse> deleteRateComment(String clientId, String lang, String id) {
        return apiHelper.deleteRateComment( clientId, lang, id);
    }

    @Override
    public Observable<GetDeliveryAddressesResponse> getclientAddresses(String lang, String clientId) {
        return apiHelper.getclientAddresses( lang, clientId);
    }

    @Override
    public Observable<UserRequestsResponse> getUserRequests(String lang, String status, String clientId) {
        return apiHelper.getUserRequests( lang, status, clientId);
    }

    @Override
    public Observable<SuccessIntMessageResponse> updateRateComment(String lang, String clientId, String id, String itemId, String rate, String comment) {
        return apiHelper.updateRateComment( lang, clientId, id, itemId, rate, comment);
    }

    @Override
    public Observable<SuccessIntMessageResponse> addComplaint(String lang, String clientId, String content, String title) {
        return apiHelper.addComplaint( lang, clientId, content, title);
    }

    @Override
    public Observable<PaymentMethodsResponse> getPaymentMethods(String lang) {
        return apiHelper.getPaymentMethods( lang);
    }

    @Override
    public Observable<OrderDetailsResponse> getOrderDetails(String orderId, String lang) {
        return apiHelper.getOrderDetails( orderId, lang);
    }

    @Override
    public Observable<SplashResponse> getSplashResponse(String lang) {
        return apiHelper.getSplashResponse( lang);
    }

    @Override
    public Observable<SearchCompanyResponse> getSearchCompany(String lang, String keyword) {
        return apiHelper.getSearchCompany( lang, keyword);
    }

    @Override
    public Observable<SuccessIntMessageResponse> addAdsView(String lang, String adId, String clientId) {
        return apiHelper.addAdsView( lang, adId, clientId);
    }

    /**
     * The request object is passed through unchanged, and Gson serialises it to JSON.
     */
    @Override
    public Observable<CheckNumExistResponse> checkNumExist(CheckNumExistRequest checkNumExistRequest) {
        return apiHelper.checkNumExist(checkNumExistRequest);
    }

    @Override
    public Observable<SuccessIntMessageResponse> updatePassword(UpdatePasswordRequest updatePasswordRequest) {
        return apiHelper.updatePassword(updatePasswordRequest);
    }

    /**
     * Current and previous orders come from separate scripts but decode into the same
     * UserRequestsResponse.
     */
    @Override
    public Observable<UserRequestsResponse> getClientCurrentOrders(String clientId, String lang) {
        return apiHelper.getClientCurrentOrders(clientId, lang);
    }

    @Override
    public Observable<UserRequestsResponse> getClientPrevOrders(String clientId, String lang) {
        return apiHelper.getClientPrevOrders(clientId, lang);
    }
}
