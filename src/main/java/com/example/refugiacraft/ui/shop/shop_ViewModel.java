/*
 * Holds the title of the shop screen in LiveData, set once in the constructor.
 */
package com.example.refugiacraft.ui.shop;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class shop_ViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public shop_ViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Fanshop");
    }

    /**
     * Typed as LiveData, so observers cannot call setValue.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
