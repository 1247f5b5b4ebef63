// Stand-in for the maker's kit listener (com.grepix.gikit, not served): the two answers of the kit's licence check.
package com.grepix.gikit;

public interface GIKitListener {
    void success(Object successObj);

    void error(Object errorGIKitObj);
}
