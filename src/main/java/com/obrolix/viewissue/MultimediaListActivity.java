package com.obrolix.viewissue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.obrolix.Objects.Content;
import com.obrolix.Objects.Page;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;

import java.util.ArrayList;

/**
 * Lists the audio and video pages (selectedPages, filled by the reader). Picking one
 * returns its page as result 500 {isDone false, index}; leaving returns isDone true.
 */
public class MultimediaListActivity extends Activity {

	public static ArrayList selectedPages = new ArrayList();
	Content content;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layout.multimedi_list_activity);
		content = (Content) getIntent().getSerializableExtra("content");
		((ListView) findViewById(Id.multimediaListView))
				.setAdapter(new MultimediaListAdapter(this, this, selectedPages));
		setResult(500, new Intent().putExtra("isDone", true));
	}

	public void returnPage(Page page) {
		setResult(500, new Intent().putExtra("isDone", false).putExtra("index", page.index));
		finish();
	}
}
