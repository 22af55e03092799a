package com.huawei.ott.vpe.http;
