/*
 * Prints unsigned bytes, shorts, ints and longs as decimal text, calling printQuoted when
 * httpClient is true and print otherwise. Bytes, shorts and ints are widened with masks, so
 * negative inputs come out as their unsigned values, e.g. byte -1 as 255.
 */
package com.welnozo.keep.obfuscated;

public final class QuotedJsonWriter extends JsonPrinter {
    public final boolean httpClient;

    public QuotedJsonWriter(JsonSink httpUrl, boolean isWeb) {
        super(httpUrl);
        this.httpClient = isWeb;
    }

    @Override
    public final void writeUnsignedByte(byte b) {
        String okHttpListener2 = String.valueOf((b & 255));
        if (this.httpClient) {
            printQuoted(okHttpListener2);
        } else {
            print(okHttpListener2);
        }
    }

    @Override
    public final void writeUnsignedInt(int i) {
        // Masking with 4294967295L gives the unsigned value, so -1 prints 4294967295.
        String okHttpListener6 = Long.toString(4294967295L & i, 10);
        if (this.httpClient) {
            printQuoted(okHttpListener6);
        } else {
            print(okHttpListener6);
        }
    }

    @Override
    public final void writeLong(long value) {
        String okHttpConnection;
        if (this.httpClient) {
            if (value != 0) {
                if (value > 0) {
                    okHttpConnection = Long.toString(value, 10);
                } else {
                    // negative values are printed as unsigned 64-bit numbers
                    char[] digits = new char[64];
                    long ten = 10;
                    // An unsigned shift by one followed by division by 5 equals unsigned division
                    // by 10, which plain signed division cannot do when the top bit is set.
                    long quotient = (value >>> 1) / 5;
                    // The last digit is value - quotient * 10. Example: -1 (2^64 - 1) gives
                    // quotient 1844674407370955161 and last digit 5, making 18446744073709551615.
                    digits[63] = Character.forDigit((int) (value - (quotient * ten)), 10);
                    int pos = 63;
                    // The quotient now fits in a signed long, so ordinary division fills the
                    // remaining digits from right to left.
                    while (quotient > 0) {
                        pos--;
                        digits[pos] = Character.forDigit((int) (quotient % ten), 10);
                        quotient /= ten;
                    }
                    okHttpConnection = new String(digits, pos, 64 - pos);
                }
            } else {
                okHttpConnection = "0";
            }
            printQuoted(okHttpConnection);
            return;
        }
        // Same conversion as the quoted branch, written with print instead of printQuoted.
        if (value != 0) {
            if (value > 0) {
                okHttpConnection = Long.toString(value, 10);
            } else {
                // negative values are printed as unsigned 64-bit numbers
                char[] digits2 = new char[64];
                long ten2 = 10;
                long quotient2 = (value >>> 1) / 5;
                digits2[63] = Character.forDigit((int) (value - (quotient2 * ten2)), 10);
                int pos2 = 63;
                while (quotient2 > 0) {
                    pos2--;
                    digits2[pos2] = Character.forDigit((int) (quotient2 % ten2), 10);
                    quotient2 /= ten2;
                }
                okHttpConnection = new String(digits2, pos2, 64 - pos2);
            }
        } else {
            okHttpConnection = "0";
        }
        print(okHttpConnection);
    }

    @Override
    public final void writeUnsignedShort(short s) {
        String okHttpMethod2 = String.valueOf((s & 0xffff));
        if (this.httpClient) {
            printQuoted(okHttpMethod2);
        } else {
            print(okHttpMethod2);
        }
    }
}
