/*
 * Reply after an add-to-cart call, carrying a message, an integer success code, a client_available
 * flag and the cart contents as a list of CartItem.
 */
package com.velleren.broker.network.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AddToCartResponse {

        private String message;
        private int success;
        /**
         * Binds the JSON key client_available as an int, so a reply without that key leaves it at
         * 0.
         */
        @SerializedName("client_available")
        private int client_available;
        /**
         * There is no annotation, so the JSON key must be product; it holds a list even though the
         * name is singular.
         */
        private List<CartItem> product;

        public void setMessage(String message) {
            this.message = message;
        }

        public void setSuccess(int success) {
            this.success = success;
        }

        public void setProduct(List<CartItem> product) {
            this.product = product;
        }

        public String getMessage() {
            return message;
        }

        public int getSuccess() {
            return success;
        }

        public List<CartItem> getProduct() {
            return product;
        }

        public int getClient_available() {
            return client_available;
        }

        public void setClient_available(int client_available) {
            this.client_available = client_available;
        }
}
