/* Stand-in for Firebase Auth's sign-in result (not served here). */
package com.google.firebase.auth;

public class AuthResult
{
}
