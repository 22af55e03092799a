/*
 * Adds nothing of its own, so the search controller's contract is TaskCanceller's.
 */
package com.huawei.ott.module.search.c;

import com.huawei.ott.module.base.errorcode.TaskCanceller;

public interface SearchOperations extends TaskCanceller {

}
