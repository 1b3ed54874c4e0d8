/*
 * Prints the fixed version string 1.3.0 to standard output.
 */
package com.valroza.bleach.bvn;

public class GetVersionCode {
    
    public static void main(String[] args) {
        
        String VersionStr = "1.3.0";
        System.out.println( VersionStr );
        
    }
    
}
