/*
 * Defines the two sides of the travel inquiry form. The fragment implements the view and receives
 * either an error message or a success callback. The presenter supplies the saved contact details
 * and sends the inquiry.
 */
package com.velleren.broker.ui.fragment.travel.form;

public interface TravelFormContract {
    interface TravelFormPresenter {
        void onAddTravelClicked(String departureCountry, String arrivalCity,
                                long departureDate, long returnDate, String region, String days,
                                String aviation, String travellingDuration, String adultNum,
                                String childNum, String infantNum, String hotelStars,
                                String infoRequests, String email, String phone);

        String getEmail();

        String getPhone();

        /**
         * Dates arrive as epoch milliseconds; the implementation formats them before sending.
         */
        void addInquiryTravel(String wsCode, String memberid, String latfrom, String longfrom,
                              String latto, String longto, long datefrom, long dateto,
                              String days, String region, String nbr_adults,
                              String nbr_child, String nbr_baby, String infos);
    }

    interface TravelFormView {
        void displayError(String message);

        void onInquiryCompletedSuccessfully();
    }
}
