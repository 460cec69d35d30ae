package h3;

import com.google.android.gms.tasks.OnFailureListener;
import com.prilaren.ekyc_sdk.kyc_flow.fragment.selfie_video.SelfieVideoFragment;

/**
 * Face detection failure listener: hands the failure to the selfie screen.
 */
public final class i_2 implements OnFailureListener {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        SelfieVideoFragment.onDetectionFailure(e);
    }
}
