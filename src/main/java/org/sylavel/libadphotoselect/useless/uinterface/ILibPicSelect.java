/*
 * Declares three no-argument void methods, with no shared state or required call order.
 */
package org.sylavel.libadphotoselect.useless.uinterface;

public interface ILibPicSelect {

    void chooseNowPic();
    void selectPicNow();
    void showPicsInfoNow();
}
