/*
 * Shows the notifications screen: it looks up the toolbar by id and titles it with the
 * notifications string.
 */
package com.velleren.broker.ui.activity.notification;

import androidx.appcompat.widget.Toolbar;

import com.velleren.broker.R;
import com.velleren.broker.ui.activity.base.BaseActivity;

public class NotificationActivity extends BaseActivity {

    Toolbar toolbar ;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_notification;
    }

    @Override
    protected void initUI() {
        toolbar = findViewById(R.id.toolbar);
        setToolbarTitle(getString(R.string.notifications),toolbar);

    }
}
