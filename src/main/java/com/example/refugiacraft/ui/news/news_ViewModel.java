/*
 * Holds the title of the news screen in LiveData, set once in the constructor.
 */
package com.example.refugiacraft.ui.news;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class news_ViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public news_ViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Neuigkeiten");
    }

    /**
     * Typed as LiveData, so observers cannot call setValue.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
