/*
 * Builds the rows of a side menu whose items and icons depend on whether a client id is present. A
 * non-empty id selects the twelve-item signed-in menu; otherwise the eight-item guest menu is
 * used. The constructor resolves every label from string resources once. onBindViewHolder fills
 * each row's text, icon and highlight for its position. A tap records the position as selected,
 * reports it to the listener and redraws every row. Positions are matched against the LOGIN_ and
 * NOT_LOGIN_ constants, so each constant must equal the index of its label in the matching list.
 */
package com.velleren.broker.ui.fragment.navigation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velleren.broker.R;

import java.util.Arrays;
import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.NavigationViewHolder> {

    /**
     * Indexes into the signed-in menu. Each value must match the order of labels built in the
     * constructor, and the fragment's click handler compares taps against the same numbers written
     * as literals.
     */
    public static final int LOGIN_MAIN = 0;
    public static final int LOGIN_FAV = 1;
    public static final int LOGIN_CART = 2;
    public static final int LOGIN_MY_ORDERS = 3;
    public static final int LOGIN_NOTIFICATIONS = 4;
    public static final int LOGIN_ABOUT = 5;
    public static final int LOGIN_CONTACT = 6;
    public static final int LOGIN_PRIVACY = 7;
    public static final int LOGIN_TERMS = 8;
    public static final int LOGIN_COMPLAINT = 9;
    public static final int LOGIN_LANG = 10;
    public static final int LOGIN_LOGOUT = 11;


    /**
     * Indexes into the guest menu, which leaves out the account-only entries. Shared entries such
     * as about or language therefore sit at different positions than in the signed-in menu.
     */
    public static final int NOT_LOGIN_MAIN= 0;
    public static final int NOT_LOGIN_REGISTER= 1;
    public static final int NOT_LOGIN_LOGIN= 2;
    public static final int NOT_LOGIN_ABOUT= 3;
    public static final int NOT_LOGIN_CONTACT= 4;
    public static final int NOT_LOGIN_PRIVACY= 5;
    public static final int NOT_LOGIN_TERMS= 6;
    public static final int NOT_LOGIN_LANG= 7;

    private Context context;
    private List<String> notloginmenuList;
    private List<String> loginmenuList;
    private NavigationAdapterListener listener;
    /**
     * Row drawn with the highlight colors. It starts at the first row and is overwritten by each
     * click.
     */
    private int selectedPosition = 0;
    /**
     * Compared against "en" and "ar" to pick the prompt shown on the change-language row.
     */
    private String selectedLanguage;
    /**
     * Only its emptiness matters: isLogin treats null or empty as a guest.
     */
    private String clientId;




    /**
     * Labels are read from the context once, so every row except the language row keeps the locale
     * in effect when the adapter is built.
     */
    public NavigationAdapter(Context context, String language,String clientId, NavigationAdapterListener listener) {
        this.context = context;
        this.loginmenuList = Arrays.asList(
                context.getString(R.string.main),
                context.getString(R.string.favorite),
                context.getString(R.string.cart),
                context.getString(R.string.my_requests),
                context.getString(R.string.notifications),
                context.getString(R.string.about_app),
                context.getString(R.string.contact_us),
                context.getString(R.string.privacypolicy),
                context.getString(R.string.terms_conds),
                context.getString(R.string.complaints_suggestions),
                context.getString(R.string.change_lang),
                context.getString(R.string.logout));

        this.notloginmenuList = Arrays.asList(
                context.getString(R.string.main),
                context.getString(R.string.register_new_account),
                context.getString(R.string.login),
                context.getString(R.string.about_app),
                context.getString(R.string.contact_us),
                context.getString(R.string.privacypolicy),
                context.getString(R.string.terms_conds),
                context.getString(R.string.change_lang));
        this.listener = listener;
        this.selectedLanguage = language;
        this.clientId = clientId;


    }

    @NonNull
    @Override
    public NavigationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself while the
        // parent's layout params still apply.
        View itemview = LayoutInflater.from(context).inflate(R.layout.cell_nav_item, parent, false);

        return new NavigationViewHolder(itemview);
    }

    @Override
    public void onBindViewHolder(@NonNull NavigationViewHolder holder, int position) {


        // Both color states are set on every bind because a recycled holder keeps the colors of
        // whatever row it showed before.
        if (selectedPosition == position) {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.colormenu_selected));
            holder.titleTxtView.setTextColor(context.getResources().getColor(R.color.color_white));
            holder.imgview.setColorFilter(ContextCompat.getColor(context, R.color.color_white));
        } else {
            holder.itemView.setBackgroundColor(context.getResources().getColor(R.color.color_white));
            holder.titleTxtView.setTextColor(context.getResources().getColor(R.color.color_black));
            holder.imgview.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary));
        }

        // The lambda captures this bind's position, and notifyDataSetChanged rebinds every row
        // with a fresh listener. Example: tapping row 2 sets selectedPosition to 2 and tells the
        // listener; the redraw then highlights row 2 and clears the previous one.
        holder.itemView.setOnClickListener(view -> {
            selectedPosition = position;
            if (listener != null) {
                listener.onNaigationItemSelected(position);
            }
            notifyDataSetChanged();
        });

        // This is the same test getItemCount uses, so position always falls within the size of the
        // list chosen here.
        if (isLogin()){
            String currentMenu = loginmenuList.get(position);
            holder.titleTxtView.setText(currentMenu);
            // Starts at the home icon, which stays for any position not matched below.
            int imgId = R.drawable.ic_home;
            if (position == LOGIN_MAIN)
                imgId = R.drawable.ic_home;
            else if (position == LOGIN_FAV)
                imgId = R.drawable.favorite1;
            else if (position == LOGIN_CART)
                imgId = R.drawable.ic_cart;
            else if (position == LOGIN_MY_ORDERS)
                imgId = R.drawable.planning;
            else if (position == LOGIN_NOTIFICATIONS)
                imgId = R.drawable.notification;
            else if (position == LOGIN_CONTACT)
                imgId = R.drawable.ic_contact;
            else if (position == LOGIN_ABOUT)
                imgId = R.drawable.ic_about_broker;
            else if (position == LOGIN_TERMS)
                imgId = R.drawable.ic_terms_and_conds;
            else if (position == LOGIN_PRIVACY)
                imgId = R.drawable.shield;
            else if (position == LOGIN_LANG)
                imgId = R.drawable.earthgridselectlanguagebutton;
            else if (position == LOGIN_COMPLAINT)
                imgId = R.drawable.support_icon;
            else if (position == LOGIN_LOGOUT)
                imgId = R.drawable.signout;
            holder.rootView.setVisibility(View.VISIBLE);

            // Replaces the list label with a prompt for the other language. For a code other than
            // "en" or "ar", the generic change-language label set above remains.
            if (position == LOGIN_LANG) {
                if (selectedLanguage.equals("en")) {
                    holder.titleTxtView.setText(context.getString(R.string.change_to_arabic));
                } else if (selectedLanguage.equals("ar")) {
                    holder.titleTxtView.setText(context.getString(R.string.change_to_en));
                }

            }

            holder.imgview.setImageDrawable(context.getResources().getDrawable(imgId));
        }else {
            String currentMenu = notloginmenuList.get(position);
            holder.titleTxtView.setText(currentMenu);
            int imgId = R.drawable.ic_home;

            // Register and login share one icon; the remaining entries use the same drawables as
            // their signed-in counterparts, under guest indexes.
            if (position == NOT_LOGIN_MAIN)
                imgId = R.drawable.ic_home;
            else if (position == NOT_LOGIN_REGISTER)
                imgId = R.drawable.ic_register;
            else if (position == NOT_LOGIN_LOGIN)
                imgId = R.drawable.ic_register;
            else if (position == NOT_LOGIN_CONTACT)
                imgId = R.drawable.ic_contact;
            else if (position == NOT_LOGIN_ABOUT)
                imgId = R.drawable.ic_about_broker;
            else if (position == NOT_LOGIN_TERMS)
                imgId = R.drawable.ic_terms_and_conds;
            else if (position == NOT_LOGIN_LANG)
                imgId = R.drawable.earthgridselectlanguagebutton;
            else if (position == NOT_LOGIN_PRIVACY)
                imgId = R.drawable.shield;

            holder.imgview.setImageDrawable(context.getResources().getDrawable(imgId));
            holder.rootView.setVisibility(View.VISIBLE);

            if (position == NOT_LOGIN_LANG) {
                if (selectedLanguage.equals("en")) {
                    holder.titleTxtView.setText(context.getString(R.string.change_to_arabic));
                } else if (selectedLanguage.equals("ar")) {
                    holder.titleTxtView.setText(context.getString(R.string.change_to_en));
                }

                // On the guest language row this replaces the listener set earlier in the bind
                // with one that records the position, notifies and redraws in the same way.
                holder.itemView.setOnClickListener(view -> {
                    selectedPosition = position;
                    if (listener != null) {
                        listener.onNaigationItemSelected(position);
                    }
                    notifyDataSetChanged();
                });
            }

        }




    }


    /**
     * The full refresh rebinds the language row so its prompt names the other language.
     */
    public void setSelectedLanguage(String selectedLanguage) {
        this.selectedLanguage = selectedLanguage;
        notifyDataSetChanged();
    }

    /**
     * Decides which list is shown and how many rows exist; null or empty means guest.
     */
    private boolean isLogin() {
        return clientId != null && !clientId.isEmpty();
    }

    @Override
    public int getItemCount() {
        // Twelve rows when signed in, eight for a guest.
        return isLogin() ? loginmenuList.size() : notloginmenuList.size();
    }

    /**
     * Looks up the row's views once per inflation so each bind reuses them instead of searching
     * the view tree again.
     */
    public class NavigationViewHolder extends RecyclerView.ViewHolder {
        TextView titleTxtView;
        ImageView imgview;
        View rootView;
        public NavigationViewHolder(@NonNull View itemView) {
            super(itemView);
            titleTxtView = itemView.findViewById(R.id.txtview_item_title);
            imgview = itemView.findViewById(R.id.imgview_item);
            rootView = itemView.findViewById(R.id.layout_root);
        }
    }
}
