/*
 * Immutable pair of a server status code and the wait in milliseconds before the next request,
 * with value equality on both fields. Status codes 1, 2 and 3 print as OK, TRANSIENT_ERROR and
 * FATAL_ERROR, and the constructor refuses 0.
 */
package com.welnozo.keep.obfuscated;

public final class BackendResponse {
    /**
     * 服务器响应状态码
     */
    public final int status;
    /**
     * 下一次要求的等待时间
     */
    public final long nextRequestWaitMillis;
    
    public BackendResponse(final int status, final long nextRequestWaitMillis) {
        // A status of 0 is rejected here, so every constructed instance carries a nonzero code.
        // Code that handles this rejection must catch NullPointerException.
        if (status== 0) {
            throw new NullPointerException("Null status");
        }
        this.status= status;
        this.nextRequestWaitMillis= nextRequestWaitMillis;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o== this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            final BackendResponse backendResponse = (BackendResponse)o;
            if (this.status == 0) {
                throw null;
            }
            return this.status == backendResponse.status && this.nextRequestWaitMillis== backendResponse.nextRequestWaitMillis;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Starts from 1000003 (0xF4243) XORed with the status hash and multiplies by 1000003. It
        // then XORs in the wait, folded to 32 bits by XORing its high and low halves.
        return ((0xF4243 ^ MessageBuilderHelper.statusCodeHash(this.status)) * 1000003 ^ (int)(this.nextRequestWaitMillis ^ this.nextRequestWaitMillis >>> 32));
    }
    
    @Override
    public final String toString() {
        String statusName;
        // Any code outside 1 to 3 prints as the text null.
        switch (this.status) {
            case 3: {
                statusName= "FATAL_ERROR";
                break;
            }
            case 2: {
                statusName= "TRANSIENT_ERROR";
                break;
            }
            case 1: {
                statusName= "OK";
                break;
            }
            default: {
                statusName= "null";
                break;
            }
        }
        // Hands the builder, the wait and the closing brace to StringFormatter.appendFieldEnd,
        // which finishes the text.
        return StringFormatter.appendFieldEnd(this.nextRequestWaitMillis, "}", ((new StringBuilder("BackendResponse{status=").append(statusName)).append(", nextRequestWaitMillis=")));
    }
}
