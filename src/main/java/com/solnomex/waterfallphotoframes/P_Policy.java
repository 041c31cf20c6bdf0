package com.solnomex.waterfallphotoframes;

/**
 * The privacy policy, shown like Libraries_used.
 */
public class P_Policy extends Libraries_used {

    @Override
    int textId() {
        return R.string.policy_text;
    }
}
