/*
 * Account tab that lets a user sign in or register with an e-mail and password, then switches to a
 * logged-in view with a logout button. onCreateView builds the form and reads the preference file
 * named after this class; when isUserLoggedIn is set there, it replaces the form with the
 * logged-in view. signIn, register and restorePurchases start LoginTask, RegisterTask and
 * RestorePurchasesTask2, each handed this fragment, and the first two show the shared progress
 * dialog first. validateInput checks the form fields, and attachTouchListeners routes touches on
 * views other than text fields to a listener.
 */
package com.obrolix.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.GsonBuilder;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.PurchaseOrder;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.BoolResources;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Id;
import com.obrolix.magazinecentral.Layout;
import com.obrolix.magazinecentral.Str;

public class UserActivity extends com.actionbarsherlock.app.SherlockFragment {
	
	TextView titleView;
	CheckBox printSubCheckBox;
	RelativeLayout rootLayout = null;
	EditText confirmPasswordField = null;
	EditText passwordField = null;
	EditText emailField = null;
	EditText subscriptionIdField = null;
	Button signUpButton = null;
	Button signInButton = null;
	boolean signUpMode = false;
	SharedPreferences prefs = null;
	SharedPreferences.Editor prefsEditor = null;
	ProgressDialog progressDialog = null;
	public boolean purchaseLauncher = false;
	
	public static void hideKeyboard(Activity activity)
	{
		// Any failure, such as getCurrentFocus returning null when no view has focus, is swallowed
		// and the keyboard stays as it is.
		try
		{
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
		catch(Exception e){}
	}
	
	public void register()
	{
		progressDialog.setMessage("Registering....");
		// The dialog is shown only if it is not already visible, so repeated taps reuse it.
		if ( !progressDialog.isShowing() )
		      progressDialog.show();
				
		new RegisterTask(this).execute();		
	}
	
  /**
   * Walks the view tree depth first: every view except an EditText gets UserHideKeyboardListener,
   * and each ViewGroup's children are visited in index order.
   */
  public void attachTouchListeners(View v)
  {
	  if(!(v instanceof EditText)) 
	  {
		
		  v.setOnTouchListener(new UserHideKeyboardListener(this));
	  }

    //If a layout container, iterate over children and seed recursion. 
    if (v instanceof ViewGroup) {
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View innerView = ((ViewGroup) v).getChildAt(i);
            attachTouchListeners(innerView);
        }
    } 
}

	
	public void showAlert(String title,String msg)
	{
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		alert.setTitle(title)
			 .setMessage(msg)
		 	 .setPositiveButton("Ok",null)
		 	 .show();
	}
	
	/**
	 * Checks run in a fixed order, only the first failure is shown as an alert, and the method
	 * returns true only when all pass; for example, a 5-character password with a valid address
	 * fails at the length check, and the confirmation is never compared.
	 */
	public boolean validateInput( boolean isRegistering )
	{
		boolean success = false;
		
		// The subscription id is required only when registering with the print subscription box
		// checked.
		if ( isRegistering == true && printSubCheckBox.isChecked() && subscriptionIdField.getText().toString().length() == 0 )
		{
			showAlert("Input Error", "Please enter the Subscription ID");
		    }
		else if ( !Patterns.EMAIL_ADDRESS.matcher(emailField.getText().toString()).matches() )
		{
			showAlert("Input Error", "Please enter valid E-mail address");
		}
		else if ( passwordField.getText().toString().length() < 6 )
		{
			showAlert("Input Error", "Password should be atleast 6 characters");
		}
		else if ( signUpMode && 
			 !passwordField.getText().toString()
			  .equals(confirmPasswordField.getText().toString()))
		{
			showAlert("Input Error", "Password mismatch!! Please check again!!");
		}
		else
		{
			success = true;
		}
		
		return success;
	}
	
	public void signIn()
	{
		progressDialog.setMessage("Signing In....");
		if ( !progressDialog.isShowing() )
		      progressDialog.show();
				
		new LoginTask(this).execute();
	}	
	
	public void showLoggedInState()
	{
		TextView showUserMail = new TextView(getActivity());
		
		// The password fields are emptied before the form is hidden.
		confirmPasswordField.setText("");
		passwordField.setText("");
		
		// The fixed id lets the logout button be placed BELOW this text view in the
		// RelativeLayout.
		showUserMail.setId( 999000 );
		showUserMail.setText(String.format("Logged in as %s", prefs.getString("email", "")));
		
		RelativeLayout.LayoutParams showUserMailLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		showUserMailLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		showUserMailLayout.addRule(RelativeLayout.CENTER_VERTICAL);
		
		showUserMail.setLayoutParams(showUserMailLayout);	
		
		rootLayout.addView(showUserMail);
		
		Button signOut = new Button(getActivity());
		signOut.setText("Logout");
		signOut.setTextColor(0xffffffff);
		signOut.setBackgroundResource(DrawableIds.push_button);
		// The listener receives both new views along with this fragment.
		signOut.setOnClickListener(new LogoutClickListener(this,
				showUserMail,
				signOut));
		
		RelativeLayout.LayoutParams signOutLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		signOutLayout.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		signOutLayout.addRule(RelativeLayout.BELOW, showUserMail.getId());
		signOutLayout.topMargin = 20;
		
		signOut.setLayoutParams(signOutLayout);
		
		rootLayout.addView(signOut);
		
		// Hiding the login layout and the sign-up button replaces the form with the address text
		// and the logout button.
		RelativeLayout userLayout = (RelativeLayout) rootLayout.findViewById(Id.loginLayout);
		userLayout.setVisibility(View.GONE);
		
		signUpButton.setVisibility(View.GONE);		
	}	
	
	/**
	 * Unlike the Options tab version, this one checks no login flag and shows no dialog; it uses
	 * the stored email, or an empty string if none is stored.
	 */
	public void restorePurchases()
	{
		PurchaseOrder order = new PurchaseOrder();
		order.email = prefs.getString("email", "");
		order.deviceID = Settings.Secure.getString(ObrolixApplication.getAppContext().getContentResolver(),Settings.Secure.ANDROID_ID);
		// appID is the publisher id and product id joined by a bar, as in the Options tab.
		order.appID=ObrolixApplication.getAppContext().getResources().getString(Str.publisherID)+"|"+ObrolixApplication.getAppContext().getResources().getInteger(IntegerResources.productID);
		order.deviceInfo = GlobalContent.deviceInfo;
		GsonBuilder gson = new GsonBuilder();
		gson.registerTypeAdapter(PurchaseOrder.class, new UserPurchaseOrderSerializer(this));
		new RestorePurchasesTask2(this, gson, order).execute();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) 
	{
	
		// Each new view starts in sign-in mode, so validateInput skips the password confirmation
		// until the mode is toggled.
		signUpMode = false;
		
		// This is the same preference file that OptionsActivity reads for isUserLoggedIn and
		// email.
		prefs = getActivity().getSharedPreferences( UserActivity.class.getName(), Context.MODE_PRIVATE ); 		
		prefsEditor = prefs.edit();
			
		rootLayout = (RelativeLayout)inflater.inflate(Layout.user_activity, container, false);	
		progressDialog = new ProgressDialog(getActivity());
		// Unlike the Options tab dialog, this one can be cancelled by the user.
		progressDialog.setCancelable(true);
		
		emailField = (EditText)rootLayout.findViewById(Id.email);
		passwordField = (EditText)rootLayout.findViewById(Id.password);
		confirmPasswordField = (EditText)rootLayout.findViewById(Id.cPassword);
		subscriptionIdField = (EditText)rootLayout.findViewById(Id.printSubId);

		titleView=(TextView)rootLayout.findViewById(Id.title);
		titleView.setText(String.format("Welcome to %s", getResources().getString(Str.app_name)));

		
		printSubCheckBox = (CheckBox)rootLayout.findViewById(Id.checkBox);
		// The print-subscription checkbox appears only when the hasPrintSubscription bool resource
		// is true.
		if(!getResources().getBoolean(BoolResources.hasPrintSubscription))
		{
			printSubCheckBox.setVisibility(View.GONE);
		}
		else
		{
			printSubCheckBox.setVisibility(View.VISIBLE);
		}
		printSubCheckBox.setOnCheckedChangeListener(new UserCheckedChangeListener(this));
		
		signUpButton = (Button)rootLayout.findViewById(Id.signUp);
		signInButton = (Button)rootLayout.findViewById(Id.signinButton);
		
		signInButton.setOnClickListener(new UserAuthButtonListener(this));
		signUpButton.setOnClickListener(new UserModeToggleListener(this));
			
		// Runs after every field is assigned, because showLoggedInState uses the password fields,
		// the sign-up button and rootLayout.
		if ( prefs.getBoolean("isUserLoggedIn", false) )
		{
			showLoggedInState();
		}
		
		// Called last, so the views added by showLoggedInState are also walked.
		attachTouchListeners(rootLayout);		
		
		return rootLayout;
	}
}
