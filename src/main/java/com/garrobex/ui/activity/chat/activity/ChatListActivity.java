/*
 * Activity that only sets the chat layout as its content when created, adding nothing else.
 */
package com.garrobex.ui.activity.chat.activity;

import android.os.Bundle;

import com.garrobex.R;

public class ChatListActivity extends BaseActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mine_activity_chat);
	}

	
}
