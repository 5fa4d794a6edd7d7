/*
 * Subclassing TypeToken keeps ArrayList<CircleItem> available at runtime for conversion; the field
 * only holds the callback that created it.
 */
package com.mivolix.palmcon.api;

import com.google.gson.reflect.TypeToken;
import com.mivolix.palmcon.model.CircleItem;

import java.util.ArrayList;

@SuppressWarnings("serial")
class PostPageTypeToken extends TypeToken<ArrayList<CircleItem>> {

	final PostPageCallback parser;
	
	PostPageTypeToken(PostPageCallback parser) {
		super();
		this.parser = parser;
	}
	
}
