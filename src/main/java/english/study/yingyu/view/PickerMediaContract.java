/*
 * Launches the media picker activity with the given parameter attached as extras, and turns its
 * reply into a result object tagged with a request code. The request code is kept in the contract
 * between the two calls, so parseResult reports the code from the most recent createIntent.
 */
package english.study.yingyu.view;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

import english.study.yingyu.activty.MediaPickerActivity;
import english.study.yingyu.entity.PickerMediaParameter;
import english.study.yingyu.entity.PickerMediaResutl;

import java.util.ArrayList;

public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResutl> {

    /**
     * Stays 1001 when createIntent gets a null parameter; otherwise it is overwritten by the
     * parameter's code.
     */
    private int requestCode = 1001;

    @Override
    public Intent createIntent(Context context, PickerMediaParameter mediaParameter) {
        Intent intent = new Intent(context, MediaPickerActivity.class);
        if(mediaParameter != null){
            requestCode = mediaParameter.getRequestCode();

            intent.putExtra("PickerMediaOptions", mediaParameter);
            intent.putExtra("PickerMedia", mediaParameter.getPickerData());
        }
        return intent;
    }

    @Override
    public PickerMediaResutl parseResult(int resultCode, Intent intent) {
        PickerMediaResutl mediaResutl = new PickerMediaResutl(requestCode);
        // 1000 is the result code the picker activity returns on success
        if (resultCode == 1000 && intent != null) {
            ArrayList selected = intent.getParcelableArrayListExtra("PickerMediaOptions");
            // A missing or empty list leaves the result holding only its request code.
            if (selected != null && selected.size() > 0) {
                mediaResutl.addData(selected);
            }
        }
        return mediaResutl;
    }
}
