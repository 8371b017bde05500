/*
 * Signs the user in with a Google account, then signs in to Firebase Auth with that account's ID
 * token, and reports the outcome to SDKProcessManager. Init must run first, because signIn,
 * signOut and onStart use the client and the FirebaseAuth handle that it creates. signIn starts
 * the Google sign-in activity, and the host activity has to pass its onActivityResult call here. A
 * Google failure calls OnFailLogin, a Firebase success calls onSuccessMobbloLogin, and a Firebase
 * failure is only logged.
 */
package norbelor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

public class GoogleLogin
{
    private static GoogleLogin s_instance;
    String TAG =  "GOOGLELOGIN";
    Activity m_activity;
    private FirebaseAuth mAuth;

    /**
     * Request code that links the result delivered to onActivityResult back to the intent started
     * in signIn.
     */
    private static final int RC_SIGN_IN = 9001;

    /**
     * Holds the Google account ID from the last sign-in. It is set before Firebase finishes, so it
     * stays set even if Firebase rejects the credential; signOut resets it to empty.
     */
    private String m_sUserid = "";

    public String GetUserID()
    {
        return m_sUserid;
    }

    GoogleSignInClient mGoogleSignInClient;

    public void Init(Activity activity)
    {
        // Configure Google Sign In

        m_activity = activity;

        // The ID token is requested because firebaseAuthWithGoogle builds the Firebase credential
        // from it.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        mGoogleSignInClient = GoogleSignIn.getClient(m_activity, gso);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();
    }

    public void signIn() {
        // Clears the cached Google account before launching the intent, so the previous account is
        // not reused silently.
        mGoogleSignInClient.signOut();

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        m_activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    public void signOut() {
        mGoogleSignInClient.signOut();
        mAuth.signOut();
        m_sUserid = "";
    }

    public static GoogleLogin GetInstance()
    {
        if(s_instance == null)
            s_instance = new GoogleLogin();

        return s_instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled or failed sign-in surfaces as an ApiException
        // from getResult and goes to OnFailLogin.
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                // Google Sign In failed, report the failed login
                SDKProcessManager.GetInstance().OnFailLogin();

                Log.w("Arcane", "Google sign in failed", e);
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {
        m_sUserid = acct.getId();

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(m_activity, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, report the successful login
                            mAuth.getCurrentUser();

                            SDKProcessManager.GetInstance().onSuccessMobbloLogin();
                        } else {
                            // If sign in fails, log the error.
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                        }
                    }
                });
    }

    public void onStart() {
        mAuth.getCurrentUser();
    }
}
