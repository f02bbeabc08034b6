package com.ixvara.frameviedoview;

public final class R
{
	private R() {}

	public static final class string
	{
		private string() {}
		public static final int slf4android_email_subject = 2131820943;
		public static final int slf4android_email_extra_text = 2131820942;
	}
}
