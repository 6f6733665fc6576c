// Stand-in for the old ad SDK's Ad type: this project serves no ads (see README).
package com.google.ads;

public interface Ad {
}
