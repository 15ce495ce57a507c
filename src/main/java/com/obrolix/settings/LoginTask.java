/*
 * Signs the user in off the main thread and then reacts on it. doInBackground posts the typed
 * email, password and an app id as JSON to the login service and keeps the numeric code the server
 * returns in loginResult; a code of 300 also saves the logged-in flag and the email in
 * preferences. onPostExecute turns that code into an alert, a finished activity or a purchase
 * restore.
 */
package com.obrolix.settings;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.User;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.Str;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class LoginTask extends AsyncTask {

	final UserActivity userActivity;
	/**
	 * Stays -1 when the request throws, when the body is not a number, or when the HTTP status is
	 * not 200. onPostExecute reports -1 as a server error.
	 */
	int loginResult = -1;
	
	LoginTask(UserActivity inUserActivity) {
		userActivity = inUserActivity;

		
	}

	@Override
	protected Object doInBackground(Object... params) {
		try{
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost loginRequest = new HttpPost(GlobalContent.userLoginService);
			Gson gsonBuilder = new GsonBuilder().create();
			User mUser = new User();
			mUser.email = userActivity.emailField.getText().toString();
			mUser.password = userActivity.passwordField.getText().toString();
			// The app id joins the publisher string and the product integer with a bar, for
			// example "abc|12".
			mUser.appID = ObrolixApplication.getAppContext().getResources().getString(Str.publisherID)+"|"+ObrolixApplication.getAppContext().getResources().getInteger(IntegerResources.productID);
			String loginString = gsonBuilder.toJson(mUser);
			loginRequest.setEntity(new StringEntity(loginString));
			loginRequest.addHeader("Content-Type", "application/json");
			loginRequest.addHeader("Accept", "text/html");
			HttpResponse loginResponse = httpClient.execute(loginRequest);
			if(loginResponse.getStatusLine().getStatusCode()==200){
				String responseCode = EntityUtils.toString(loginResponse.getEntity());
				// The body is a number wrapped in double quotes, so the quotes are stripped before
				// parsing.
				loginResult = Integer.parseInt(responseCode.replace("\"", ""));
				if(loginResult == 300){
					userActivity.prefsEditor.putBoolean("isUserLoggedIn", true);
					userActivity.prefsEditor.putString("email", userActivity.emailField.getText().toString());
					userActivity.prefsEditor.commit();
				}
			}
			
			}
			catch(Exception e){
			}
			
			return null;
		}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(loginResult == -1){
			userActivity.showAlert("Server Error","Encountered some error with server!! Please try again");
			userActivity.progressDialog.dismiss();
		}else if(loginResult == 300){
			if(userActivity.purchaseLauncher){
				userActivity.progressDialog.dismiss();
				// -1 is Activity.RESULT_OK, which tells the launching screen that sign-in
				// succeeded.
				userActivity.getActivity().setResult(-1);
				userActivity.getActivity().finish();
			}else{
			// The progress dialog stays open here with a new message while restorePurchases runs.
			userActivity.progressDialog.setMessage("Restoring your purchases....");
			userActivity.restorePurchases();
			}
		}
		else if(loginResult == 200 ){
			userActivity.showAlert("Authentication Error!!", "Email ID & Password doesn't match.");
			userActivity.passwordField.setText("");
			userActivity.progressDialog.dismiss();
		}
		else{
			userActivity.showAlert("Authentication Error!!", "Email ID & password doesn't exists.");
			userActivity.passwordField.setText("");
			userActivity.progressDialog.dismiss();
		}
			
		
	}
}
