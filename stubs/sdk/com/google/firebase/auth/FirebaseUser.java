/* Stand-in for Firebase Auth's user (not served here). */
package com.google.firebase.auth;

public class FirebaseUser
{
}
