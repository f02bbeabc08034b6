/*
 * A parcelable client record with id, name, email, phone, password and image strings, each filled
 * by Gson from a key with the same name. It is nested inside Rate and RegisterResponse, and in a
 * Parcel its six strings appear in the order declared here.
 */
package com.velleren.broker.network.responses.authenticaton;

import android.os.Parcel;
import android.os.Parcelable;

public class Client implements Parcelable {
    public static final Creator<Client> CREATOR = new Creator<Client>() {
        @Override
        public Client createFromParcel(Parcel in) {
            return new Client(in);
        }

        @Override
        public Client[] newArray(int size) {
            return new Client[size];
        }
    };
    private String id;
    private String name;
    private String email;
    private String phone;
    private String password;
    private String image;

    public Client() {
    }

    /**
     * Must read the six strings in exactly the order writeToParcel writes them; since all are
     * strings, swapping two would swap their values with no error.
     */
    protected Client(Parcel in) {
        id = in.readString();
        name = in.readString();
        email = in.readString();
        phone = in.readString();
        password = in.readString();
        image = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phone);
        dest.writeString(password);
        dest.writeString(image);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getPhone() {
        return phone;
    }

    public String getPassword() {
        return password;
    }

    public String getImage() {
        return image;
    }
}
