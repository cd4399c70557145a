package com.ralvalin.supervpn.utils;

public interface RewardListener {

    void onRewardFinished();
}
