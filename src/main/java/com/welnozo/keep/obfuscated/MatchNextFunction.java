/*
 * Callable reference wrapping RegexMatch.next as a one-argument function. The shared NEXT instance
 * casts its argument to RegexMatch and returns that object's next result, so applying it
 * repeatedly walks successive matches.
 */
package com.welnozo.keep.obfuscated;

public final class MatchNextFunction extends MethodReference implements SingleArgFunction {
    public static final MatchNextFunction NEXT = new MatchNextFunction(1, RegexMatch.class, "next", "next()Lkotlin/text/MatchResult;", 0);

    @Override
    public final Object invoke(Object o) {
        RegexMatch p0 = (RegexMatch) o;
        return p0.next();
    }

    public MatchNextFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
