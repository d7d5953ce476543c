/*
 * Contract for objects whose state StateSaver writes to a named file and restores from it.
 */
package com.zendario.flyingfruit.state;

public interface SaveableState {

    public String getFileName();

    public Object getState();

    public void setState(Object state);


}
