/*
 * Registers a new account off the main thread and updates the sign-up form afterwards.
 * doInBackground posts the typed email, password and the publisher|product app id as JSON to the
 * register service and keeps the server's numeric reply in registrationResult. onPostExecute
 * closes the progress dialog and shows the matching alert.
 */
package com.obrolix.settings;

import android.os.AsyncTask;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obrolix.Objects.GlobalContent;
import com.obrolix.Objects.User;
import com.obrolix.activities.ObrolixApplication;
import com.obrolix.magazinecentral.IntegerResources;
import com.obrolix.magazinecentral.DrawableIds;
import com.obrolix.magazinecentral.Str;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

class RegisterTask extends AsyncTask {

	final UserActivity userActivity;
	/**
	 * -1 means there was no usable reply: an exception, a body that is not a number, or an HTTP
	 * status other than 200.
	 */
	int registrationResult = -1;
	RegisterTask(UserActivity inUserActivity) {
		userActivity = inUserActivity;
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		
		try{
			HttpClient httpClient = new DefaultHttpClient();
			HttpPost registerRequest = new HttpPost(GlobalContent.userRegisterService);
			Gson gsonBuilder = new GsonBuilder().create();
			User mUser = new User();
			mUser.email = userActivity.emailField.getText().toString();
			mUser.password = userActivity.passwordField.getText().toString();
			mUser.appID = ObrolixApplication.getAppContext().getResources().getString(Str.publisherID)+"|"+ObrolixApplication.getAppContext().getResources().getInteger(IntegerResources.productID);
			String regString = gsonBuilder.toJson(mUser);
			registerRequest.setEntity(new StringEntity(regString));
			registerRequest.addHeader("Content-Type", "application/json");
			 
			HttpResponse registerResponse = httpClient.execute(registerRequest);
			if(registerResponse.getStatusLine().getStatusCode()==200){
				String responseCode = EntityUtils.toString(registerResponse.getEntity());
				// Unlike the login service, where 200 means a password mismatch, here 200 means
				// the account was created.
				registrationResult = Integer.parseInt(responseCode.replace("\"", ""));
			}
			
			}
			catch(Exception e){
				e.printStackTrace();
			}
			
			return null;
		}
	
	@Override
	protected void onPostExecute(Object result) {
		super.onPostExecute(result);
		if(userActivity.progressDialog.isShowing())
			userActivity.progressDialog.dismiss();
		// Any reply code other than -1 and 200 falls to the last branch and is shown as an email
		// that already exists.
		if(registrationResult == -1)
			userActivity.showAlert("Server Error","Encountered some error with server!! Please try again");
		else if(registrationResult == 200){
			userActivity.confirmPasswordField.setVisibility(View.GONE);
			userActivity.signInButton.setBackgroundResource(DrawableIds.signin_button);
			userActivity.signUpButton.setBackgroundResource(DrawableIds.signup_button);
			userActivity.passwordField.setText("");
			userActivity.confirmPasswordField.setText("");
			// The flag is toggled rather than set. When the task was started from
			// UserAuthButtonListener, signUpMode is true, so this leaves it false.
			userActivity.signUpMode = !userActivity.signUpMode;
			userActivity.showAlert("Successful","Registration has been successful! Please Log-In to download magazines");
		}else
			userActivity.showAlert("Registration Failure", "Email ID already exists!!");
	}
}
