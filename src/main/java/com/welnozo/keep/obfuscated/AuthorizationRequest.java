/*
 * Holds the inputs of an authorization request: an account, requested scopes, a description and a
 * token type, plus default client options, an empty extras map and a request code that stays null
 * until set. The constructor exposes the scopes twice, both as read-only sets.
 */
package com.welnozo.keep.obfuscated;

import android.accounts.Account;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public final class AuthorizationRequest {
    public final Account account;
    public final Set scopes;
    public final String description;
    public final String tokenType;
    public final Map extras;
    public final Set scopeSet;
    public Integer requestCode;
    public final ClientOptions options;

    public AuthorizationRequest(
            Account account, Set scopes,
            String description, String tokenType) {

        ClientOptions defaultOptions;
        defaultOptions = ClientOptions.DEFAULT;

        this.account = account;
        this.scopes = scopes == null ? Collections.emptySet() : Collections.unmodifiableSet(scopes);
        this.extras = Collections.emptyMap();
        this.tokenType = tokenType;
        this.description = description;
        this.options = defaultOptions;
        // scopes only wraps the caller's set, so later edits to that set still show through it,
        // while scopeSet wraps this private copy and stays as it was at construction.
        HashSet hashSet = new HashSet(this.scopes);
        Iterator iterator = this.extras.values().iterator();
        boolean bl = iterator.hasNext();
        if (bl) {
            Object object = iterator.next();
            throw new ClassCastException();
        }
        this.scopeSet = Collections.unmodifiableSet(hashSet);
    }
}
