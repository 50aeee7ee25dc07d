/*
 * Holds the title of the games screen in LiveData, set once in the constructor.
 */
package com.example.refugiacraft.ui.games;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class games_ViewModel extends ViewModel {

    private MutableLiveData<String> mText;

    public games_ViewModel() {
        mText = new MutableLiveData<>();
        mText.setValue("Minigames");
    }

    /**
     * Typed as LiveData, so observers cannot call setValue.
     */
    public LiveData<String> getText() {
        return mText;
    }
}
