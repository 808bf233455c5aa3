/*
 * Value pairing a network type with a mobile subtype, either of which may be null; equality,
 * hashing and text all treat null as a value of its own.
 */
package com.welnozo.keep.obfuscated;

public final class NetworkConnectionInfo extends ConnectionInfo {
   public final NetworkType networkType;
   public final MobileSubtype mobileSubtype;

   public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
      this.networkType = networkType;
      this.mobileSubtype = mobileSubtype;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == this) {
         return true;
      }

      // Both fields must match, and null matches only null.
      if (other instanceof ConnectionInfo) {
         NetworkType networkType = this.networkType;
         if (networkType == null ? ((NetworkConnectionInfo)other).networkType == null : networkType.equals(((NetworkConnectionInfo)other).networkType)) {
            MobileSubtype mobileSubtype = this.mobileSubtype;
            if (mobileSubtype == null ? ((NetworkConnectionInfo)other).mobileSubtype == null : mobileSubtype.equals(((NetworkConnectionInfo)other).mobileSubtype)) {
               return true;
            }
         }

         return false;
      }

      return false;
   }

   @Override
   public final int hashCode() {
      NetworkType networkType = this.networkType;
      // Hash is (h(networkType) ^ 1000003) * 1000003 ^ h(mobileSubtype), with a null field hashing
      // to 0.
      int hash = ((networkType == null ? 0 : networkType.hashCode()) ^ 1000003) * 1000003;
      MobileSubtype mobileSubtype = this.mobileSubtype;
      return (mobileSubtype != null ? mobileSubtype.hashCode() : 0) ^ hash;
   }

   @Override
   public final String toString() {
      // String.valueOf prints unset fields as null, giving NetworkConnectionInfo{networkType=null,
      // mobileSubtype=null} when both are missing.
      String networkType = String.valueOf(this.networkType);
      String mobileSubtype = String.valueOf(this.mobileSubtype);
      StringBuilder builder = new StringBuilder();
      builder.append("NetworkConnectionInfo{networkType=");
      builder.append(networkType);
      builder.append(", mobileSubtype=");
      builder.append(mobileSubtype);
      builder.append("}");
      return builder.toString();
   }
}
